/*
 * Immutable key and value; Lombok adds constructor, getters, equals and hashCode.
 */
package org.welvovel.base.helper;

import lombok.Value;

@Value
public class Pair<K, V> {

    K key;
    V value;
}
