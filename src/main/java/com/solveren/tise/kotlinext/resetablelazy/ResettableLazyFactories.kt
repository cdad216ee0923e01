package com.solveren.tise.kotlinext.resetablelazy

/**
 * A manager for the [resettableLazy] delegates of one class, so they can be reset together.
 */
fun resettableManager(): ResettableLazyManager = ResettableLazyManager()

/**
 * A lazy delegate whose value [manager] can reset; the next read then computes it again.
 */
fun <PROPTYPE> resettableLazy(manager: ResettableLazyManager, init: () -> PROPTYPE): ResettableLazy<PROPTYPE> =
    ResettableLazy(manager, init)
