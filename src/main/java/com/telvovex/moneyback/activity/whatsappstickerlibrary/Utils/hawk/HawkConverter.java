/*
 * Turns stored strings back into typed values, and values into strings, by handing the work to a
 * Parser. deserialize reads the kind character of DataInfo to pick one of four paths: a single
 * object, a list, a map or a set. The collection paths first parse into generic collections and
 * then convert each element on its own. Because T is erased at runtime, the TypeToken only
 * describes a collection of unknown elements. A null string or value gives null in both
 * directions.
 */
package com.telvovex.moneyback.activity.whatsappstickerlibrary.Utils.hawk;

import com.google.gson.reflect.TypeToken;

import app.shared.core.feature.storage.hawk.api.Converter;
import app.shared.core.feature.storage.hawk.api.DataInfo;
import app.shared.core.feature.storage.hawk.api.Parser;
import app.shared.core.feature.storage.hawk.api.Validator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class HawkConverter implements Converter {
    public final Parser parser;

    public HawkConverter(Parser parser) {
        Objects.requireNonNull(parser, "Parser should not be null");
        this.parser = parser;
    }

    @SuppressWarnings("unchecked")
    @Override public <T> T deserialize(String value, DataInfo dataInfo) {
        // The null check runs before dataInfo is validated, so a null value returns null even when
        // dataInfo is null.
        if (value == null) {
            return null;
        }
        Validator.validate("data info", dataInfo);
        final Class<?> type = dataInfo.primaryClass;
        final Class<?> valueType = dataInfo.secondaryClass;

        // kind: '0' object, '1' list, '2' map, '3' set
        final char kind = dataInfo.kind;
        switch (kind) {
            case '0':
                return (T) deserializeSimple(value, type);
            case '1':
                return (T) deserializeList(value, type);
            case '2':
                return (T) deserializeMap(value, type, valueType);
            case '3':
                return (T) deserializeSet(value, type);
            // Any kind other than '0' to '3' yields null rather than throwing.
            default:
                return null;
        }
    }

    @SuppressWarnings("unchecked")
    public final <T> T deserializeList(String value, Class<?> klass) {
        // With no element class, the input string is ignored and a new empty list is returned.
        if (klass == null) {
            final List<T> ignore = new ArrayList<>();
            return (T) ignore;
        } else {
            // Elements come back in whatever default form the parser chooses for an unknown type.
            // Each one is then turned back into text and parsed again as klass; for example, a
            // two-element list takes two such round trips.
            final List<T> list = parser.deserialize(value, new TypeToken<List<T>>() {}.getType());
            // The size is read once, which is safe because set only replaces elements and never
            // changes the length.
            final int size = list.size();

            String serializedObj;
            for (int i = 0; i < size; ++i) {
                serializedObj = parser.serialize(list.get(i));
                // re-serialize each element and deserialize it as klass
                list.set(i, parser.deserialize(serializedObj, klass));
            }

            return (T) list;
        }
    }

    @SuppressWarnings("unchecked")
    public final <K, V, T> T deserializeMap(String value, Class<?> keyType, Class<?> valueType) {
        // A LinkedHashMap keeps the entries in the order the parser returned them.
        final Map<K, V> map = new LinkedHashMap<>();
        if (keyType == null || valueType == null) {
            // we don't know the types at runtime, so the map stays empty
            return (T) map;
        }

        final Map<K, V> mapFromJson = parser.deserialize(value, new TypeToken<Map<K, V>>() {}.getType());
        String serializedObj;
        K keyField;
        V valueField;
        // Keys and values each make their own serialize/deserialize round trip. If two raw keys
        // convert to equal keys, put keeps the later value.
        for (Map.Entry<K, V> entry : mapFromJson.entrySet()) {
            // See: deserializeList(...)
            serializedObj = parser.serialize(entry.getKey());
            keyField = parser.deserialize(serializedObj, keyType);
            serializedObj = parser.serialize(entry.getValue());
            valueField = parser.deserialize(serializedObj, valueType);
            map.put(keyField, valueField);
        }

        return (T) map;
    }

    @SuppressWarnings("unchecked")
    public final <T> T deserializeSimple(String value, Class<?> type) {
        return (T) parser.deserialize(value, type);
    }

    @SuppressWarnings("unchecked")
    public final <T> T deserializeSet(String value, Class<?> type) {
        // A HashSet keeps no order, and elements that become equal after conversion collapse into
        // one.
        final Set<T> set = new HashSet<>();
        if (type == null) {
            return (T) set;
        }

        // check notes in deserializeList
        final Set<T> listFromJson = parser.deserialize(value, new TypeToken<Set<T>>() {}.getType());
        String serializedObj;
        for (T item : listFromJson) {
            serializedObj = parser.serialize(item);
            set.add(parser.deserialize(serializedObj, type));
        }

        return (T) set;
    }

    @Override public <T> String serialize(T value) {
        // A null value is returned as null without calling the parser.
        return value == null ? null : parser.serialize(value);
    }
}
