package unnamed

import java.util.concurrent.ConcurrentHashMap
import unnamed.MiscHelpers.scopeKey

/**
 * The release build's copy of kotlinx.serialization's JSON name lookup (the naming-strategy check
 * and the cached alternative names of a descriptor), moved here unchanged from MiscHelpers, which R8
 * had merged it into. Only the tree's partial JSON copy (JsonValueWriter, JsonNamesBuilder) calls it;
 * the app uses none of it.
 */
object JsonNameLookup {
    @JvmStatic
    fun checkBinding(binding: BindingContext, descriptor: TypeDescriptor) {
        if (descriptor.typeRef == TypeRefKinds.DEFAULT) {
            binding.cacheStore.javaClass
        }
    }
    fun lookupCachedValue(descriptor: TypeDescriptor, binding: BindingContext, name: String): Int {
        val cacheStore = binding.cacheStore
        checkBinding(binding, descriptor)
        val indexOfName = descriptor.indexOfName(name)
        // -3 means the descriptor itself does not know the name; only then is the per-descriptor
        // cache consulted.
        if (indexOfName != -3) {
            return indexOfName
        }
        val taggedHandler = binding.taggedHandler
        val actionType = JsonNamesBuilder(descriptor, binding)

        // The handler target holds one inner map per descriptor, and scopeKey keys the cached
        // value inside it.
        val map: ConcurrentHashMap<Any, Any?> = taggedHandler.target as ConcurrentHashMap<Any, Any?>
        val obj = (map.get(descriptor) as Map<*, *>?)?.let { scopeLocals ->
             scopeLocals.get(scopeKey)
        }

        // Not cached yet: build the value once and store it per descriptor.
        val lazy: Any? = obj ?: actionType().also { lazyContent ->
            val scopeLocals = map.get(descriptor) ?: ConcurrentHashMap<Any, Any?>(2).also { map.put(descriptor, it) }
            (scopeLocals as MutableMap<Any, Any?>).put(scopeKey, lazyContent)
        }

        // A name missing from the cached map also gives -3.
        return lazy.let { cache ->
            (cache as Map<*, *>)[name] as Int? ?: -3
        }
    }
}
