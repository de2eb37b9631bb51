package org.welvovel.base.enums;

/**
 * The data types a table's field can have.
 */
public enum DataType {

    BOOLEAN,
    INT, INT_AUTO, INT_TINY, INT_SMALL, INT_BIG,
    DECIMAL,
    TEXT, TEXT_LONG, VARCHAR,
    ENUM, ENUM_SYSTEM, ENUM_CUSTOM,
    DATE, DATETIME, DATETIME_INSERT, DATETIME_UPDATE,
    OBJECT, OBJECT_LIST, OBJECT_LINK
}
