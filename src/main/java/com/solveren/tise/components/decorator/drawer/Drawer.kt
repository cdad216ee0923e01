/*
 * Declares an empty marker interface used as the common supertype of decorator drawers.
 */
package com.solveren.tise.components.decorator.drawer

interface Drawer
