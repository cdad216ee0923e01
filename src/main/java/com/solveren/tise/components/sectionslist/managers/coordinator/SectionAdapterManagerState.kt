/*
 * States that decide whether the coordinator starts, waits on or skips a manager.
 */
package com.solveren.tise.components.sectionslist.managers.coordinator

enum class SectionAdapterManagerState {
    Ready,
    Busy,
    Loaded
}
