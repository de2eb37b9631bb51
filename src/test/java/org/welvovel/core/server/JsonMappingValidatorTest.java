/*
 * Posts contact JSON to the example's "/contacts" endpoint as internal account acme and checks how
 * incoming values are normalized to each field's type. A value that converts comes back in the
 * stored contact, with a warning where its JSON type differed. Each value that doesn't fit adds
 * its own error, and all errors are reported together. Payloads of the wrong overall shape are
 * refused with 400 before any field is looked at.
 */
package org.welvovel.core.server;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.welvovel.example.ExampleApplication;

@SpringBootTest(classes = ExampleApplication.class)
@AutoConfigureMockMvc
class JsonMappingValidatorTest {

    @Autowired
    MockMvc mvc;

    /**
     * Every request authenticates as account acme, so acme's time zone applies to the datetimes
     * sent.
     */
    ResultActions postContact(String json) throws Exception {
        return mvc.perform(post("/contacts").header("Auth-Internal", "example-internal-secret")
                .header("Auth-Account-Name", "acme").contentType(MediaType.APPLICATION_JSON).content(json));
    }

    @Test
    void normalizesAGoodContact() throws Exception {
        // "lead" matches enum value LEAD in any case, the string "36" becomes 36 with a warning,
        // 12.345 rounds half up to scale 2 as 12.35, and datetimeInsert is server-set, so it is
        // dropped with a warning even as null.
        postContact("""
                {"name": "Ada", "status": "lead", "age": "36", "balance": 12.345, "birthDate": "1990-02-03",
                 "lastContacted": "2026-07-01T10:00:00", "address": {"street": "Main St 1"},
                 "phoneList": [{"number": "123"}], "datetimeInsert": null}""")
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.contact.status").value("LEAD"))
                .andExpect(jsonPath("$.contact.age").value(36))
                .andExpect(jsonPath("$.contact.balance").value("12.35"))
                // 10:00 in Lisbon, the account's time zone, is 09:00 UTC in summer
                .andExpect(jsonPath("$.contact.lastContacted").value("2026-07-01T09:00"))
                .andExpect(jsonPath("$.contact.address.street").value("Main St 1"))
                .andExpect(jsonPath("$.contact.phoneList[0].number").value("123"))
                .andExpect(jsonPath("$.warnings", containsInAnyOrder(
                        "age: expected NUMBER, got STRING 36, which was converted",
                        "datetimeInsert is set by the server and was ignored: do not send it (not even as NULL)")))
                .andExpect(jsonPath("$.errors").isEmpty());
    }

    @Test
    void reportsWhatDoesNotFit() throws Exception {
        // "123456789.1" has 9 integer digits where DECIMAL(10,2) leaves room for 8. 1.5 has a
        // fraction, so it can't be an exact INT. Month 13 fails the ISO parse, and an object sent
        // for a datetime is reported as a shape mismatch.
        postContact("""
                {"status": "friend", "nickname": "A", "phoneList": null, "address": {"city": "X"}, "age": 1.5,
                 "balance": "123456789.1", "birthDate": "1990-13-01", "lastContacted": {}}""")
                .andExpect(jsonPath("$.errors", containsInAnyOrder(
                        "status: friend is not one of LEAD, CUSTOMER",
                        "phoneList: NULL is not allowed for a list, send an empty list",
                        "Missing properties: address.street",
                        "age: 1.5 is not a valid INT",
                        "balance: 123456789.1 is not a valid DECIMAL(10,2)",
                        "birthDate: 1990-13-01 is not a valid DATE",
                        "lastContacted: expected DATETIME, got OBJECT",
                        "Unrecognized properties: nickname",
                        "Missing properties: name")));
    }

    @Test
    void checksADecimalsExponentBeforeWritingItOut() throws Exception {
        // 1e999999999 has about a billion integer digits, counted as precision minus scale before
        // any rescaling, so it is refused without ever being written out in full.
        postContact("{\"name\": \"Ada\", \"status\": \"lead\", \"balance\": \"1e999999999\"}")
                .andExpect(jsonPath("$.errors", contains("balance: 1e999999999 is not a valid DECIMAL(10,2)")));
        // -1e-999999999 is smaller than a tenth of the last kept digit, so zero replaces it before
        // rounding and it comes back as 0.00.
        postContact("{\"name\": \"Ada\", \"status\": \"lead\", \"balance\": \"-1e-999999999\"}")
                .andExpect(jsonPath("$.contact.balance").value("0.00"));
    }

    @Test
    void refusesPayloadsOfTheWrongShape() throws Exception {
        // Both the empty body and the top-level list stop with 400, and the message calls a JSON
        // array a LIST.
        postContact("").andExpect(status().isBadRequest())
                .andExpect(content().string("JSON error: Received empty payload. Expected → OBJECT"));
        postContact("[{\"name\": \"A\"}]").andExpect(status().isBadRequest())
                .andExpect(content().string("JSON error: Invalid payload. Expected: OBJECT . Got → LIST"));
        // A list element that isn't an object also ends in 400 rather than a field error.
        postContact("{\"phoneList\": [\"123\"]}").andExpect(status().isBadRequest());
    }
}
