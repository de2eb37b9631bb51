package org.welvovel.sdk.base;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lombok.RequiredArgsConstructor;
import lombok.Setter;
import lombok.experimental.Accessors;
import org.welvovel.base.enums.DataType;
import org.welvovel.base.helper.Pair;

/**
 * A table's field metadata, keyed by the fields' underscore names. A table's class describes its fields with
 * {@link #addField} in its constructor.
 */
public abstract class AbstractMetaData {

    public static final List<DataType> CONTAINER_TYPES = List.of(DataType.OBJECT, DataType.OBJECT_LIST);

    private final String table;
    private final boolean nestedObjectList;
    private final Map<String, Field> fields = new LinkedHashMap<>();

    /**
     * @param nestedObjectList whether this table's records come as the elements of another table's OBJECT_LIST
     */
    protected AbstractMetaData(String table, boolean nestedObjectList) {
        this.table = table;
        this.nestedObjectList = nestedObjectList;
    }

    /**
     * Describes a field. An OBJECT_LIST field's name ends in "_list".
     */
    protected Field addField(String name, DataType type, boolean required) {
        Field field = new Field(type, required);
        fields.put(name, field);
        return field;
    }

    public String getTable() {
        return table;
    }

    public boolean isNestedObjectList() {
        return nestedObjectList;
    }

    public boolean containsField(String name) {
        return fields.containsKey(name);
    }

    public DataType getType(String name) {
        return field(name).type;
    }

    /**
     * Whether the server sets the field, so that a client must not send it
     */
    public boolean isTransient(String name) {
        Field field = field(name);
        return field.transientField || field.type == DataType.DATETIME_INSERT || field.type == DataType.DATETIME_UPDATE;
    }

    public List<String> getEnumValues(String name) {
        return field(name).enumValues;
    }

    /**
     * The decimal's precision (key) and scale (value)
     */
    public Pair<Integer, Integer> getDecimalDistribution(String name) {
        return field(name).decimalDistribution;
    }

    /**
     * The metadata of an OBJECT field by its name, or of an OBJECT_LIST field by its name without "_list"
     */
    public AbstractMetaData getNestedMetaData(String name) {
        Field field = fields.get(name);
        if (field == null || field.type != DataType.OBJECT) {
            field = field(name + "_list");
        }
        return field.nestedMetaData;
    }

    /**
     * A new list each call: the required fields, containers included
     */
    public List<String> getRequiredFieldsIncludingContainers() {
        List<String> requiredFields = new ArrayList<>();
        fields.forEach((name, field) -> {
            if (field.required) {
                requiredFields.add(name);
            }
        });
        return requiredFields;
    }

    private Field field(String name) {
        Field field = fields.get(name);
        if (field == null) {
            throw new MetaDataException();
        }
        return field;
    }

    @Setter
    @Accessors(chain = true)
    @RequiredArgsConstructor
    protected static class Field {

        private final DataType type;
        private final boolean required;
        private boolean transientField;
        private List<String> enumValues;
        private Pair<Integer, Integer> decimalDistribution;
        private AbstractMetaData nestedMetaData;
    }
}
