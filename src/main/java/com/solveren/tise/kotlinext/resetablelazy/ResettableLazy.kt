/*
 * Property delegate that runs init on first read and registers itself with manager at that moment;
 * reset swaps in a new lazy holder, so the next read registers again and recomputes.
 */
package com.solveren.tise.kotlinext.resetablelazy

import kotlin.reflect.KProperty

class ResettableLazy<PROPTYPE>(
    val manager: ResettableLazyManager,
    val init: () -> PROPTYPE
) : Resettable {
    @Volatile
    var lazyHolder: Lazy<PROPTYPE> = makeInitBlock()

    operator fun getValue(thisRef: Any?, property: KProperty<*>): PROPTYPE = lazyHolder.value

    override fun reset() {
        lazyHolder = makeInitBlock()
    }

    fun makeInitBlock() : Lazy<PROPTYPE> = lazy {
        manager.register(this@ResettableLazy)
        init()
    }
}
