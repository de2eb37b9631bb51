/*
 * Describes the contact table's fields so that a JSON contact can be checked against them: typed
 * scalar fields, an address object and a list of phones. Each nested table is its own metadata
 * instance, attached to its container field with setNestedMetaData.
 */
package org.welvovel.example;

import java.util.List;

import org.welvovel.base.enums.DataType;
import org.welvovel.base.helper.Pair;
import org.welvovel.sdk.base.AbstractMetaData;

/**
 * The example's contact table, with an address and a list of phones.
 */
public class ContactMetaData extends AbstractMetaData {

    public ContactMetaData() {
        // False because contacts are top-level records, not the elements of another table's
        // OBJECT_LIST.
        super("contact", false);
        addField("name", DataType.TEXT, true);
        addField("status", DataType.ENUM, true).setEnumValues(List.of("LEAD", "CUSTOMER"));
        addField("age", DataType.INT, false);
        addField("balance", DataType.DECIMAL, false).setDecimalDistribution(new Pair<>(10, 2));
        addField("birth_date", DataType.DATE, false);
        addField("last_contacted", DataType.DATETIME, false);
        addField("address", DataType.OBJECT, false).setNestedMetaData(new Address());
        // The name ends in "_list" so that getNestedMetaData("phone") falls through to this field,
        // and Phone passes true as a list element.
        addField("phone_list", DataType.OBJECT_LIST, false).setNestedMetaData(new Phone());
        // DATETIME_INSERT makes isTransient true, so a client must not send this field.
        addField("datetime_insert", DataType.DATETIME_INSERT, false);
    }

    static class Address extends AbstractMetaData {

        Address() {
            super("address", false);
            addField("street", DataType.TEXT, true);
            addField("city", DataType.TEXT, false);
        }
    }

    static class Phone extends AbstractMetaData {

        Phone() {
            super("phone", true);
            addField("number", DataType.VARCHAR, true);
        }
    }
}
