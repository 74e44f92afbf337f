/*
 * Keeps a string-keyed map under one Hawk key and works on copies. Each read rebuilds a
 * LinkedHashMap from Hawk, and saveValue writes the whole updated map back.
 */
package app.sticker.util

import com.orhanobut.hawk.Hawk

class SavedListStore {

    private val listKey = "SAVED_LIST"

    /**
     * Every access calls Hawk.get again. Keys keep their insertion order.
     */
    val savedMap: LinkedHashMap<String, Any>
        get() = LinkedHashMap(Hawk.get(listKey, linkedMapOf<String, Any>()) as Map<String, Any>)

    val savedKeys: ArrayList<String>
        get() {
            val keys = arrayListOf<String>()
            savedMap.forEach {
                keys.add(it.key)
            }
            return keys
        }

    /**
     * Returns null when the key is missing, holds null or the map is empty.
     */
    fun getSavedValue(key: String): Any? {
        val map = savedMap
        map.forEach {
            if (map[key] != null) {
                return map.getValue(key)
            }
        }
        return null
    }

    fun saveValue(key: String, value: Any) {
        val map = savedMap
        map[key] = value
        Hawk.put(listKey, map)
    }
}
