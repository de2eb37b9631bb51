/*
 * Checks a parsed JSON request body against AbstractMetaData and builds a normalized copy of it in
 * a caller-supplied outgoing node. The public validate first checks that the root is the expected
 * object or list, then hands each object to the per-object validate. That overload walks the
 * fields, looks up their metadata, and normalizes each value by its DataType, recursing into
 * nested objects and lists with a dotted path. Field-level problems go to the shared AckResolver
 * as errors or warnings and validation carries on. A null payload, a wrong root or element type,
 * or a disallowed empty list throws WelvovelClientException instead.
 */
package org.welvovel.core.server.deserialization;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeType;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.welvovel.base.enums.DataType;
import org.welvovel.base.exceptions.WelvovelAlertDeveloperException;
import org.welvovel.base.exceptions.WelvovelClientException;
import org.welvovel.base.utils.UtilsDate;
import org.welvovel.base.utils.UtilsLogger;
import org.welvovel.base.utils.UtilsString;
import org.welvovel.core.auth.client.ClientData;
import org.welvovel.jackson.Jackson;
import org.welvovel.sdk.base.AbstractMetaData;
import org.welvovel.sdk.base.MetaDataException;
import org.welvovel.sdk.normalization.DataNormalizationException;
import org.welvovel.sdk.normalization.DataNormalizer;
import org.welvovel.sdk.normalization.TerminologyNormalizer;
import org.welvovel.sdk.response.AckError;
import org.welvovel.sdk.response.AckResolver;
import org.welvovel.sdk.response.AckWarning;

public class JsonMappingValidator {

    /**
     * Equals 5, the length of the suffix removed from list field names to find their nested
     * metadata: for "order_lines_list" (16 chars), 16 - 5 leaves "order_lines".
     */
    public static final int LIST_LENGTH = "_list".length();
    /**
     * MessageFormat templates used when the whole payload or a list element is rejected; {0} is
     * the expected type and {1}/{2} are the received type and value.
     */
    public static final String ERROR_PAYLOAD_EMPTY = "Received empty payload. Expected → {0}";
    public static final String ERROR_PAYLOAD_EMPTY_LIST = "Received empty List. Expected → List of Objects ({0})";
    public static final String ERROR_PAYLOAD_INVALID_TYPE = "Invalid payload. Expected: {0} . Got → {1}";
    public static final String ERROR_PAYLOAD_INVALID_TYPE_WITH_VALUE = "Invalid payload. Expected: {0} . Got → {1} ({2})";
    /**
     * Appended to the transient-property warning, so the client knows that sending the field as
     * null is not accepted either.
     */
    public static final String ERROR_TRANSIENT_NULL_SUFFIX = " (not even as NULL)";

    /**
     * Entry point: expectedNode says whether the root must be an object or a list, and the empty
     * tree keeps top-level field names unprefixed. outgoingNode must be an ArrayNode for list
     * input and an ObjectNode for object input, because later code casts it to one or the other.
     */
    public static void validate(
            JsonNode incomingNode,
            JsonNode outgoingNode,
            AckResolver ackResolver,
            AbstractMetaData metaData,
            TerminologyNormalizer.Type expectedNode
    ) {
        // The empty tree string becomes the path prefix that nested calls extend with
        // ".fieldName".
        validate(incomingNode, outgoingNode, ackResolver, metaData, expectedNode, "");
    }

    /**
     * Root-level dispatch, also reused for nested OBJECT fields. It rejects null, checks the node
     * type against expectedNode, and then validates either one object or each element of an array.
     */
    private static void validate(
            JsonNode incomingNode,
            JsonNode outgoingNode,
            AckResolver ackResolver,
            AbstractMetaData metaData,
            TerminologyNormalizer.Type expectedNode,
            String tree
    ) {
        // Missing payload is handled first
        if (incomingNode == null) {
            // Thrown rather than recorded on the resolver, so nothing further is validated and the
            // message names only the expected type.
            throw new WelvovelClientException(
                    AckError.JSON_ERROR.toString(
                            MessageFormat.format(
                                    ERROR_PAYLOAD_EMPTY,
                                    expectedNode
                            )
                    )
            );
        }

        // Validate type
        validateNodeType(incomingNode, expectedNode);

        // Single or list?
        if (incomingNode.isArray()) {

            // An empty array is accepted only when the metadata is flagged as a nested object
            // list; a root list with no elements otherwise fails the whole request.
            if (incomingNode.size() == 0 && !metaData.isNestedObjectList()) {
                throw new WelvovelClientException(
                        AckError.JSON_ERROR.toString(
                                MessageFormat.format(
                                        ERROR_PAYLOAD_EMPTY_LIST,
                                        UtilsString.underscoreToUpperCamel(metaData.getTable())
                                )
                        )
                );
            }

            // Validate each list element as an object
            for (int i = 0; i < incomingNode.size(); i++) {
                // Each element gets its own fresh ObjectNode, appended in input order so outgoing
                // indexes match incoming ones. The tree is not given an index, so messages from
                // different elements carry the same path.
                JsonNode nestedNode = Jackson.getObjectMapper().createObjectNode();
                // Calls the per-object overload, which re-checks that the element is an OBJECT. A
                // scalar or nested array element throws WelvovelClientException out of the whole
                // validation.
                validate(incomingNode.get(i), nestedNode, ackResolver, metaData, tree);
                ((ArrayNode) outgoingNode).add(nestedNode);
            }
        } else {
            // Here the root has already passed as an OBJECT, so outgoingNode is filled directly.
            validate(incomingNode, outgoingNode, ackResolver, metaData, tree);
        }
    }

    /**
     * Validates one JSON object field by field. Normalized values are written into outgoingNode
     * under the client's original key, and problems are recorded on ackResolver. Unknown fields
     * and missing required fields are each reported as one combined error after the loop.
     */
    private static void validate(
            JsonNode incomingNode,
            JsonNode outgoingNode,
            AckResolver ackResolver,
            AbstractMetaData metaData,
            String tree
    ) throws WelvovelClientException {

        // Validate type
        validateNodeType(incomingNode, TerminologyNormalizer.Type.OBJECT);

        // Fields are visited in payload order, so the unrecognized-property list is reported in
        // that order too.
        Iterator<Map.Entry<String, JsonNode>> fields = incomingNode.fields();
        List<String> unrecognizedProperties = new ArrayList<>();
        // Entries are removed from this list as fields are seen. Whatever is left after the loop
        // is reported as missing, so it must be a list that supports remove.
        List<String> requiredFields = metaData.getRequiredFieldsIncludingContainers();

        while (fields.hasNext()) {
            Map.Entry<String, JsonNode> entry = fields.next();
            String fieldName = entry.getKey();
            // Metadata is keyed by the underscore form, while the output keeps the original key
            // (fieldName).
            String fieldNameUnderScore = UtilsString.camelToUnderscore(entry.getKey());
            // Builds the path used in messages: with tree "address" and key "zipCode" this gives
            // "address.zipCode"; at the root it is just "zipCode".
            String fieldNameWithTree = (tree.equals("")) ? fieldName : tree + "." + fieldName;

            JsonNode value = entry.getValue();

            // The catch clauses below stop a bad field from aborting the loop: a MetaDataException
            // marks it unrecognized, and a DataNormalizationException just skips it.
            try {
                // A field without metadata throws MetaDataException at the end of this branch, so
                // unknown fields go down the same path as any metadata lookup failure inside the
                // try.
                if (metaData.containsField(fieldNameUnderScore)) {
                    // A required field counts as present as soon as its key appears, even if its
                    // value is null or the field is transient.
                    if (requiredFields.contains(fieldNameUnderScore)) {
                        requiredFields.remove(fieldNameUnderScore);
                    }

                    // Transient properties are ignored with a warning.
                    if (metaData.isTransient(fieldNameUnderScore)) {
                        // A transient field is not copied to the output and adds a warning, not an
                        // error, whatever its value is.
                        ackResolver.addWarning(
                                AckWarning.TRANSIENT_PROPERTY_IGNORED, fieldNameWithTree, ERROR_TRANSIENT_NULL_SUFFIX);
                    } else {
                        // Else: Do we have a value?
                        if (value.isNull()) {
                            // NULL is accepted, except for lists
                            if (metaData.getType(fieldNameUnderScore).equals(DataType.OBJECT_LIST)) {
                                // Null values for other types add no message and nothing is
                                // written, so the key is simply absent from the outgoing object.
                                ackResolver.addError(AckError.JSON_NULL_NOT_ALLOWED_FOR_LIST, fieldNameWithTree);
                            }
                        } else {

                            // Maybe we didn't receive what we expected?
                            if (
                                    (AbstractMetaData.CONTAINER_TYPES.contains(metaData.getType(fieldNameUnderScore))
                                            && !value.isContainerNode())
                                            || (!AbstractMetaData.CONTAINER_TYPES.contains(metaData.getType(fieldNameUnderScore))
                                            && value.isContainerNode())
                            ) {
                                // Raised when exactly one side is a container: for example, an INT
                                // field given {} or [1], or a container-typed field given a
                                // scalar. The field is left out of the output.
                                ackResolver.addError(
                                        AckError.JSON_TYPE_MISMATCH,
                                        fieldNameWithTree,
                                        metaData.getType(fieldNameUnderScore).toString(),
                                        value.getNodeType().toString()
                                );
                            } else {
                                // Normalize with proper MetaData information
                                switch (metaData.getType(fieldNameUnderScore)) {
                                    // Nothing is written for OBJECT_LINK, but the field still
                                    // counts toward the required list above.
                                    case OBJECT_LINK -> {/* Property was included in payload, don't complain */}
                                    case DATETIME_INSERT -> {
                                        // Such a field is expected to be flagged transient and
                                        // handled earlier. This exception is not caught by the
                                        // clauses below, so it propagates out of validation.
                                        throw new WelvovelAlertDeveloperException(
                                                MessageFormat.format("{0} should always be transient and this statement should never be reached.", DataType.DATETIME_INSERT.toString())
                                                );
                                    }
                                    // Same as DATETIME_INSERT: the exception is not caught here
                                    // and ends the whole validation.
                                    case DATETIME_UPDATE -> {
                                        throw new WelvovelAlertDeveloperException(
                                                MessageFormat.format("{0} should always be transient and this statement should never be reached.", DataType.DATETIME_UPDATE.toString())
                                                );
                                    }
                                    // The text form is checked against the field's allowed enum
                                    // values, and the normalizer's result is written to the
                                    // output.
                                    case ENUM, ENUM_SYSTEM, ENUM_CUSTOM ->
                                            ((ObjectNode) outgoingNode).put(
                                                    fieldName,
                                                    DataNormalizer.normalizeStringEnum(
                                                            value.asText(),
                                                            fieldNameWithTree,
                                                            ackResolver,
                                                            metaData.getEnumValues(fieldNameUnderScore)
                                                    )
                                            );

                                    // Normalizes the text form, so a string "true" is accepted.
                                    // Because put runs first, a value that fails normalization
                                    // throws before the warning and gets no mismatch warning from
                                    // here.
                                    case BOOLEAN -> {
                                        ((ObjectNode) outgoingNode).put(
                                                fieldName,
                                                DataNormalizer.normalizeBoolean(value.asText(), fieldNameWithTree, ackResolver)
                                        );
                                        // The value was accepted but was not a JSON boolean, so
                                        // the client gets a warning showing the type and value it
                                        // actually sent.
                                        if (!value.isBoolean()) {
                                            ackResolver.addWarning(
                                                    AckWarning.JSON_TYPE_MISMATCH,
                                                    fieldNameWithTree,
                                                    JsonNodeType.BOOLEAN.toString(),
                                                    value.getNodeType().toString(),
                                                    value.asText()
                                            );
                                        }
                                    }

                                    // INT and INT_AUTO share one path: the text form is parsed,
                                    // and a non-number JSON value such as "12" is accepted with a
                                    // warning.
                                    case INT, INT_AUTO -> {
                                        ((ObjectNode) outgoingNode).put(
                                                fieldName,
                                                DataNormalizer.normalizeInt(value.asText(), fieldNameWithTree, ackResolver)
                                        );
                                        if (!value.isNumber()) {
                                            ackResolver.addWarning(
                                                    AckWarning.JSON_TYPE_MISMATCH,
                                                    fieldNameWithTree,
                                                    JsonNodeType.NUMBER.toString(),
                                                    value.getNodeType().toString(),
                                                    value.asText()
                                            );
                                        }
                                    }

                                    // The cast picks ObjectNode's short overload of put, so the
                                    // output stores a short node.
                                    case INT_TINY -> {
                                        ((ObjectNode) outgoingNode).put(
                                                fieldName,
                                                (short) DataNormalizer.normalizeIntTiny(value.asText(), fieldNameWithTree, ackResolver)
                                        );
                                        // Same rule as INT: a quoted number passes normalization
                                        // but is flagged as a type mismatch.
                                        if (!value.isNumber()) {
                                            ackResolver.addWarning(
                                                    AckWarning.JSON_TYPE_MISMATCH,
                                                    fieldNameWithTree,
                                                    JsonNodeType.NUMBER.toString(),
                                                    value.getNodeType().toString(),
                                                    value.asText()
                                            );
                                        }
                                    }

                                    // Small integers are normalized by their own range check; the
                                    // warning rule matches the other integer cases.
                                    case INT_SMALL -> {
                                        ((ObjectNode) outgoingNode).put(
                                                fieldName,
                                                DataNormalizer.normalizeIntSmall(value.asText(), fieldNameWithTree, ackResolver)
                                        );
                                        if (!value.isNumber()) {
                                            ackResolver.addWarning(
                                                    AckWarning.JSON_TYPE_MISMATCH,
                                                    fieldNameWithTree,
                                                    JsonNodeType.NUMBER.toString(),
                                                    value.getNodeType().toString(),
                                                    value.asText()
                                            );
                                        }
                                    }

                                    // Big integers follow the same pattern; whatever
                                    // normalizeIntBig returns is stored through the matching put
                                    // overload.
                                    case INT_BIG -> {
                                        ((ObjectNode) outgoingNode).put(
                                                fieldName,
                                                DataNormalizer.normalizeIntBig(value.asText(), fieldNameWithTree, ackResolver)
                                        );
                                        if (!value.isNumber()) {
                                            ackResolver.addWarning(
                                                    AckWarning.JSON_TYPE_MISMATCH,
                                                    fieldNameWithTree,
                                                    JsonNodeType.NUMBER.toString(),
                                                    value.getNodeType().toString(),
                                                    value.asText()
                                            );
                                        }
                                    }

                                    // The date-time is interpreted in the calling client's time
                                    // zone from ClientData, then stored as the String.valueOf of
                                    // the normalized result.
                                    case DATETIME -> ((ObjectNode) outgoingNode).put(
                                            fieldName,
                                            String.valueOf(DataNormalizer.normalizeDateTime(
                                                    value.asText(),
                                                    fieldNameWithTree,
                                                    ackResolver,
                                                    ClientData.getTimeZone())
                                            )
                                    );

                                    // The parsed date is turned back into a string by UtilsDate,
                                    // so the output holds a normalized date string rather than the
                                    // raw input.
                                    case DATE -> ((ObjectNode) outgoingNode).put(
                                            fieldName,
                                            UtilsDate.convertLocalDateToString(
                                                    DataNormalizer.normalizeDate(
                                                            value.asText(),
                                                            fieldNameWithTree,
                                                            ackResolver
                                                    )
                                            )
                                    );

                                    // Decimals are passed on as text so that the normalizer can
                                    // apply the field's decimal distribution.
                                    case DECIMAL -> {
                                        String valueAsString;
                                        // A BigDecimal node is written out with toPlainString to
                                        // avoid exponent notation: a value parsed as 1E+3 becomes
                                        // "1000", not "1E+3".
                                        if (value.isBigDecimal()) {
                                            valueAsString = value.decimalValue().toPlainString();
                                        } else {
                                            // Other nodes, including strings and doubles, use
                                            // their plain text form.
                                            valueAsString = value.asText();
                                        }
                                        ((ObjectNode) outgoingNode).put(
                                                fieldName,
                                                DataNormalizer.normalizeDecimal(
                                                        valueAsString,
                                                        fieldNameWithTree,
                                                        ackResolver,
                                                        metaData.getDecimalDistribution(fieldNameUnderScore)
                                                ).toPlainString()
                                        );
                                        // The normalized decimal is stored as a plain string; a
                                        // quoted decimal still adds a mismatch warning after it is
                                        // stored.
                                        if (!value.isNumber()) {
                                            ackResolver.addWarning(
                                                    AckWarning.JSON_TYPE_MISMATCH,
                                                    fieldNameWithTree,
                                                    JsonNodeType.NUMBER.toString(),
                                                    value.getNodeType().toString(),
                                                    value.asText()
                                            );
                                        }
                                    }

                                    // Any scalar is stored as text: the number 42 becomes "42" and
                                    // adds a warning whose value is shown in double quotes.
                                    case TEXT, TEXT_LONG, VARCHAR -> {
                                        ((ObjectNode) outgoingNode).put(fieldName, value.asText());
                                        if (!value.isTextual()) {
                                            ackResolver.addWarning(
                                                    AckWarning.JSON_TYPE_MISMATCH,
                                                    fieldNameWithTree,
                                                    JsonNodeType.STRING.toString(),
                                                    value.getNodeType().toString(),
                                                    "\"" + value.asText() + "\""
                                            );
                                        }
                                    }

                                    // The container check above lets an array through for this
                                    // type, so this second check rejects an array sent where a
                                    // single object is expected.
                                    case OBJECT -> {
                                        if (!value.isObject()) {
                                            ackResolver.addError(
                                                    AckError.JSON_TYPE_MISMATCH,
                                                    fieldNameWithTree,
                                                    DataType.OBJECT.toString(),
                                                    value.getNodeType().toString()
                                            );
                                        } else {
                                            // Recurses through the root overload with OBJECT
                                            // expected and the field's own nested metadata,
                                            // extending the path with this field. The result is
                                            // attached under the original key.
                                            JsonNode nestedOutgoingObjectNode = Jackson.getObjectMapper().createObjectNode();
                                            validate(
                                                    value,
                                                    nestedOutgoingObjectNode,
                                                    ackResolver,
                                                    metaData.getNestedMetaData(fieldNameUnderScore),
                                                    TerminologyNormalizer.Type.OBJECT,
                                                    fieldNameWithTree
                                            );
                                            ((ObjectNode) outgoingNode).set(fieldName, nestedOutgoingObjectNode);
                                        }
                                    }

                                    // An empty array is accepted here without the
                                    // isNestedObjectList check used at the root, and it produces
                                    // an empty output array.
                                    case OBJECT_LIST -> {
                                        if (!value.isArray()) {
                                            ackResolver.addError(
                                                    AckError.JSON_TYPE_MISMATCH,
                                                    fieldNameWithTree,
                                                    DataType.OBJECT_LIST.toString(),
                                                    value.getNodeType().toString()
                                            );
                                        } else {
                                            // Built separately and attached only after every
                                            // element has been processed.
                                            ArrayNode node = Jackson.getObjectMapper().createArrayNode();
                                            for (int i = 0; i < value.size(); i++) {
                                                JsonNode nestedNode = Jackson.getObjectMapper().createObjectNode();
                                                // Each element is validated as an object against the
                                                // metadata named by the field minus its "_list"
                                                // suffix. A non-object element throws
                                                // WelvovelClientException, which is not caught here.
                                                validate(
                                                        value.get(i),
                                                        nestedNode,
                                                        ackResolver,
                                                        metaData.getNestedMetaData(fieldNameUnderScore.substring(0, fieldNameUnderScore.length() - LIST_LENGTH)),
                                                        fieldNameWithTree
                                                );
                                                node.add(nestedNode);
                                            }
                                            ((ObjectNode) outgoingNode).set(fieldName, node);
                                        }
                                    }

                                    // Any DataType without a case ends validation with a developer
                                    // exception, not a client error.
                                    default ->
                                            throw new WelvovelAlertDeveloperException(MessageFormat.format("Unhandled DataType: {0}", metaData.getType(fieldNameUnderScore)));

                                }
                            }
                        }
                    }
                } else {
                    // MetaData not found for prop
                    throw new MetaDataException();
                }
            } catch (MetaDataException e) {
                // Collected rather than reported at once, so that all unknown fields at this level
                // appear in one error.
                unrecognizedProperties.add(fieldNameWithTree);
            } catch (DataNormalizationException e) { }
        }

        // Unknown fields are joined with ", ", for example "foo, address.bar". Each nested object
        // level reports its own list.
        if (unrecognizedProperties.size() > 0) {
            ackResolver.addError(AckError.JSON_UNRECOGNIZED_PROPERTIES, String.join(", ", unrecognizedProperties));
        }

        // Required fields never seen in the payload are reported using the client's naming.
        if (requiredFields.size() > 0) {
            List<String> requiredFieldsCamelCased = new ArrayList<>();
            requiredFields.forEach(requiredField -> {
                // Each remaining name is converted back with underscoreToLowerCamel and prefixed
                // with the current path when nested, so the message matches the keys the client
                // uses.
                requiredFieldsCamelCased.add(
                     tree.equals("")
                            ? UtilsString.underscoreToLowerCamel(requiredField)
                            : tree + "." + UtilsString.underscoreToLowerCamel(requiredField)
                );
            });

            ackResolver.addError(AckError.JSON_MISSING_PROPERTIES, String.join(", ", requiredFieldsCamelCased));
        }

    }

    /**
     * Allows OBJECT only when an object is expected and ARRAY only when a list is expected; every
     * other node type throws. The messages describe the received type through
     * TerminologyNormalizer.
     */
    private static void validateNodeType(JsonNode rootNode, TerminologyNormalizer.Type expectedNode) throws WelvovelClientException {
        switch (rootNode.getNodeType()) {
            case OBJECT -> {
                // An object root sent where a list is expected is rejected.
                if (expectedNode != TerminologyNormalizer.Type.OBJECT) {
                    throw new WelvovelClientException(
                            AckError.JSON_ERROR.toString(
                                    MessageFormat.format(
                                            ERROR_PAYLOAD_INVALID_TYPE,
                                            expectedNode,
                                            TerminologyNormalizer.type(rootNode.getNodeType().toString())
                                    )
                            )
                    );
                }
            }
            case ARRAY -> {
                // An array is accepted only for a LIST expectation, which also rejects arrays
                // given to the per-object overload.
                if (expectedNode != TerminologyNormalizer.Type.LIST) {
                    throw new WelvovelClientException(
                            AckError.JSON_ERROR.toString(
                                    MessageFormat.format(
                                            ERROR_PAYLOAD_INVALID_TYPE,
                                            expectedNode,
                                            TerminologyNormalizer.type(rootNode.getNodeType().toString())
                                    )
                            )
                    );
                }
            }
            // Non-numeric, non-string scalars and special nodes are always rejected, and the
            // message names only their type.
            case POJO, BOOLEAN, MISSING, NULL, BINARY -> throw new WelvovelClientException(
                    AckError.JSON_ERROR.toString(
                            MessageFormat.format(
                                    ERROR_PAYLOAD_INVALID_TYPE,
                                    expectedNode,
                                    TerminologyNormalizer.type(rootNode.getNodeType().toString())
                            )
                    )
            );
            // A number's toString has no quotes, so the two regex replacements leave it unchanged
            // and the message shows the raw value, for example 42.
            case NUMBER -> throw new WelvovelClientException(
                    AckError.JSON_ERROR.toString(
                                    MessageFormat.format(
                                            ERROR_PAYLOAD_INVALID_TYPE_WITH_VALUE,
                                            expectedNode,
                                            TerminologyNormalizer.type(rootNode.getNodeType().toString()),
                                            rootNode.toString().trim().replaceAll("^\\s*\"", "").replaceAll("\"\\s*$", "")
                                    )
                    )
            );
            // toString gives the JSON-quoted form; the regexes remove the surrounding double
            // quotes and single quotes are added, so "abc" is shown as 'abc'. JSON escapes inside
            // the text remain.
            case STRING -> throw new WelvovelClientException(
                    AckError.JSON_ERROR.toString(
                            MessageFormat.format(
                                    ERROR_PAYLOAD_INVALID_TYPE_WITH_VALUE,
                                    expectedNode,
                                    TerminologyNormalizer.type(rootNode.getNodeType().toString()),
                                    "'" + rootNode.toString().trim().replaceAll("^\\s*\"", "").replaceAll("\"\\s*$", "") + "'"
                            )
                    )
            );
            // Any node type not listed above also alerts the developer before giving the client
            // the same generic invalid-type error.
            default -> {
                UtilsLogger.alertDeveloper(MessageFormat.format("Un-handled JSON NodeType: {0}", rootNode.getNodeType()));
                throw new WelvovelClientException(
                        AckError.JSON_ERROR.toString(
                                MessageFormat.format(
                                        ERROR_PAYLOAD_INVALID_TYPE,
                                        expectedNode,
                                        TerminologyNormalizer.type(rootNode.getNodeType().toString())
                                )
                        )
                );
            }
        }
    }
}
