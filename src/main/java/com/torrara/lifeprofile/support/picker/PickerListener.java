package com.torrara.lifeprofile.support.picker;

/**
 * Told what was picked in a PickerDialog. A one-list pick arrives at onItemSelected, which leads to
 * onValueSelected; a two-list pick (month and year) arrives at onPicked. The screens implement the
 * name they use; the other names do nothing.
 */
public interface PickerListener {

    /**
     * Each default lets a screen override only the name it uses. Overriding onItemSelected skips
     * onValueSelected unless the override calls it.
     */
    default void onItemSelected(int index, String value) {
        onValueSelected(index, value);
    }

    default void onValueSelected(int index, String value) {
    }

    default void onPicked(int firstIndex, String firstValue, int secondIndex, String secondValue) {
    }

    default void onSelectionChanged(int oldIndex, String oldValue, int newIndex, String newValue) {
    }

    default void onMonthYearSelected(int firstIndex, String firstValue, int secondIndex, String secondValue) {
    }

    default void onItemSelectedExtra(int firstIndex, String firstValue, int secondIndex, String secondValue) {
    }
}
