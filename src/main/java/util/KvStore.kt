/*
 * Wraps one private preferences file behind a single shared instance; every accessor throws until
 * init has set prefs. Writes use apply, so they return before the data reaches disk.
 */
package util

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

/**
 * 键值存储：SharedPreferences，对象以 Gson JSON 存储。
 * init 须在首次读写之前调用（CommonApplication.attachBaseContext）。
 */
class KvStore private constructor() {

    private lateinit var prefs: SharedPreferences
    private val gson = Gson()

    fun init(context: Context) {
        prefs = context.getSharedPreferences("kv_store", Context.MODE_PRIVATE)
    }

    fun getBoolean(key: String): Boolean = prefs.getBoolean(key, false)

    fun getBooleanWithDefault(key: String, default: Boolean): Boolean = prefs.getBoolean(key, default)

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    /**
     * Missing keys read as false for booleans and as an empty string for strings.
     */
    fun getString(key: String): String = prefs.getString(key, "") ?: ""

    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    /**
     * A null value is written as the text null, which getObject reads back as null.
     */
    fun putObject(key: String, value: Any?) = putString(key, gson.toJson(value))

    /** 未存储时为 null */
    fun <T> getObject(key: String, clazz: Class<T>): T? = prefs.getString(key, null)?.let { gson.fromJson(it, clazz) }

    companion object {
        private val INSTANCE = KvStore()

        @JvmStatic
        fun getInstance(): KvStore = INSTANCE
    }
}
