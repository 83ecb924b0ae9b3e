package app.databinding

import app.util3.getJsonString
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import `in`.drarovia.quickinsure.model.dynamicProducts.JsonDataBindingMapper
import java.util.StringTokenizer

/**
 * Holds one mutable JSON tree: bind() writes into it, resolve() and resolveTemplate() read from
 * it.
 */
class JsonDataBinder {
    private var dataJson: JsonObject

    companion object {}

    constructor(srcJson: JsonObject?) {
        this.dataJson = srcJson ?: JsonObject()
    }

    fun JsonObject.putValue(name: String, value: Any?) {
        when (value) {
            is Number -> addProperty(name, value)
            is Char -> addProperty(name, value)
            is String -> addProperty(name, value)
            is Boolean -> addProperty(name, value)
            // A null value deletes the key rather than storing a JSON null.
            null -> remove(name)
            else -> add(name, Gson().toJsonTree(value))
        }
    }

    // bind value into dataJson object
    fun bind(binding: String, newValue: Any?) {
        if (binding == "@{*}")
        {
            // Entries are merged into the existing root, and same-named keys are overwritten.
            if (newValue is JsonObject)
            {
                (newValue as JsonObject).entrySet().forEach { entry ->
                    dataJson.add(entry.key, entry.value)
                }
            }
            else if (newValue is String)
            {
                // A string replaces the whole root; if it fails to parse, the old root is kept.
                runCatching {
                    dataJson = Gson().fromJson(newValue, JsonObject::class.java)
                }
            }
            return
        }
        // "@{x}" is the shortest valid binding, so anything under 4 characters is ignored.
        if ((binding.length < 4)
            || !Regex("^@\\{fn:(\\S+?)\\(((?:(?<!\\\\)'.*?(?<!\\\\)'|.?)+)\\)\\}|@\\{(.+)\\}\$").matches(binding))
            return // invalid path

        // parse into keys
        val keys = binding.substring(2, binding.length - 1).split(".")

        var cobj = dataJson
        val lastIndex = keys.size - 1
        keys.forEachIndexed { i, key -> // traverse keys
            if (i == lastIndex)
            {
                // last index, replace the property
                if ((cobj[key] != null)
                    && !cobj[key].isJsonNull)
                {
                    // the key exists with a non-null value,
                    // remove it before setting the new value
                    cobj.remove(key) // remove the existing key
                    cobj.putValue(key, newValue)
                }
                else
                {
                    cobj.putValue(key, newValue)
                }
            } else {
                // A missing, null or non-object intermediate is replaced by an empty object, so
                // its old value is lost.
                if ((cobj[key] == null)
                    || cobj[key].isJsonNull
                    || !cobj[key].isJsonObject)
                {
                    // key does not exists, or key exists and has null value, or key exists and is not a JsonObject
                    cobj.remove(key) // remove any existing child properties for child object creation
                    cobj.add(key, JsonObject())
                }
                // This cast cannot fail, because the step above guarantees an object.
                cobj = cobj[key].asJsonObject
            }
        }
    }

    /**
     * @param mappings list of bindings. to = destination binding, from = data binding syntax into dataToMap
     * @param dataToMap raw data from JSON to map
     */
    fun applyMappings(mappings: ArrayList<JsonDataBindingMapper>?, dataToMap: JsonObject) {
        if (mappings.isNullOrEmpty())
            return

        val dataBinder = JsonDataBinder(dataToMap)
        // Each mapping gets its own runCatching, so a missing to/from skips only that mapping.
        // Values are read from dataToMap and written into this binder.
        mappings.forEach { ent ->
            runCatching {
                val bindKey: String = ent.to!!
                val bindValue: String = ent.from!!
                bind(bindKey, dataBinder.resolve(bindValue))
            }
        }
    }

    // resolve dataBinding
    fun resolve(dataBinding: String?): JsonElement? {
        if (dataBinding == null)
            return null

        if (dataBinding == "@{*}")
        {
            // special case, return entire data
            return dataJson;
        }

        runCatching {
            var expr = dataBinding
            // Input without "@{...}" is used as a plain dotted path.
            if (Regex("^@\\{fn:(\\S+?)\\(((?:(?<!\\\\)'.*?(?<!\\\\)'|.?)+)\\)\\}|@\\{(.+)\\}\$").matches(dataBinding))
                expr = dataBinding.substring(2, dataBinding.length - 1) // remove first two and last char

            val keys: List<String> = expr.split(".")
            var currentObj: JsonElement? = dataJson
            keys.forEach { key ->
                if (currentObj == null)
                {
                    currentObj = null
                }
                else
                {
                    currentObj = if (currentObj!!.isJsonObject) currentObj!!.asJsonObject[key] else null
                }
            }
            if (currentObj != null)
                return currentObj;
        }
        // not found, or exception encountered
        return null;
    }

    fun resolveTemplate(template: String?): String {
        if (template == null)
            return ""

        var data = template
        // A template with no binding expression is returned unchanged.
        if ((data.length < 4)
            || !Regex("@\\{fn:(\\S+?)\\(((?:(?<!\\\\)'.*?(?<!\\\\)'|.?)+)\\)\\}|@\\{(.+)\\}").containsMatchIn(data))
            return data // invalid data binding expression

        // "@" and "}" come back as separate tokens, so "Hi @{name}" splits into "Hi ", "@",
        // "{name", "}".
        val tokenizer = java.util.StringTokenizer(data, "@}", true)
        val resolvedString = StringBuilder()
        var prev: String = ""
        while (tokenizer.hasMoreTokens()) {
            var ch = tokenizer.nextToken() // current token
            if (ch == "@" && tokenizer.hasMoreTokens()) {
                ch += tokenizer.nextToken() // join "@" with the following token
            }

            // If a step throws, its token is left out of the output.
            runCatching {
                if (ch.startsWith("@") && ch.getOrNull(1) == '{' && ch.length > 2 && tokenizer.hasMoreTokens()) {
                    // found start of bind expression, the next token should close it
                    prev = ch
                    ch = tokenizer.nextToken()
                    if (ch == "@" && tokenizer.hasMoreTokens()) {
                        ch += tokenizer.nextToken()
                    }
                    if (ch.startsWith("}")) {
                        resolvedString.append(getJsonString(resolve(prev.substring(2))))
                        if (ch.length > 1) resolvedString.append(ch.substring(1))
                    } else {
                        // An expression with no closing "}" is copied through verbatim.
                        resolvedString.append(prev)
                    }
                } else if (prev.startsWith("@") && prev.getOrNull(1) == '{' && prev.length > 2 && ch.startsWith("}")) {
                    // check if previous token was the start of the binding expression
                    // found end of bind expression (prev{key}ch)
                    val key = prev.substring(2)
                    resolvedString.append(getJsonString(resolve(key)))
                    if (ch.length > 1) resolvedString.append(ch.substring(1))
                } else {
                    // Not start or end of expression, append to resolvedString.
                    resolvedString.append(ch)
                }
                // assign current token to previous before repeating sequence
                prev = ch
            }
        }

        return resolvedString.toString()
    }

    fun getRoot() = dataJson
}
