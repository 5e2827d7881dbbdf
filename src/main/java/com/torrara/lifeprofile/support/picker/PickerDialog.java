/*
 * Shows an AlertDialog with either a single-choice list or two NumberPicker wheels, depending on
 * whether the arguments hold a second list. The factories store everything in the arguments
 * Bundle, and onCreateDialog reads it back; the listener is a plain field set by setListener or
 * setPickerListener. In list mode, tapping a row reports onItemSelected and closes the dialog. In
 * wheel mode, OK reports onPicked with both indexes and values, and Cancel reports nothing.
 */
package com.torrara.lifeprofile.support.picker;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A picker dialog: one list (tap a row) or two lists side by side (month and year, confirmed with
 * OK). The choice goes to the PickerListener set on it.
 */
public class PickerDialog extends DialogFragment {

    private static final String ITEMS = "items";
    private static final String SECOND_ITEMS = "second_items";
    private static final String SELECTED = "selected";
    private static final String SECOND_SELECTED = "second_selected";
    private static final String TITLE = "title";

    private PickerListener listener;

    public static PickerDialog newInstance(String[] items, int selected, String title) {
        Bundle args = new Bundle();
        args.putStringArray(ITEMS, items);
        args.putInt(SELECTED, selected);
        args.putString(TITLE, title);
        PickerDialog dialog = new PickerDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public static PickerDialog newInstance(String[] items, String[] secondItems, int selected, int secondSelected, String title) {
        PickerDialog dialog = newInstance(items, selected, title);
        // Adds the second list to the one-list arguments; the presence of this list is what
        // switches onCreateDialog to wheels.
        dialog.getArguments().putStringArray(SECOND_ITEMS, secondItems);
        dialog.getArguments().putInt(SECOND_SELECTED, secondSelected);
        return dialog;
    }

    public void setListener(PickerListener listener) {
        this.listener = listener;
    }

    public void setPickerListener(PickerListener listener) {
        setListener(listener);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        String[] items = args.getStringArray(ITEMS);
        String[] secondItems = args.getStringArray(SECOND_ITEMS);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext()).setTitle(args.getString(TITLE));
        if (secondItems == null) {
            // which is the index of the tapped row, so items[which] is its text; the dialog closes
            // after every tap, whether or not a listener is set.
            return builder.setSingleChoiceItems(items, args.getInt(SELECTED), (dialog, which) -> {
                if (listener != null) {
                    listener.onItemSelected(which, items[which]);
                }
                dismiss();
            }).create();
        }
        NumberPicker first = wheel(items, args.getInt(SELECTED));
        NumberPicker second = wheel(secondItems, args.getInt(SECOND_SELECTED));
        LinearLayout wheels = new LinearLayout(requireContext());
        wheels.addView(first, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(second, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return builder.setView(wheels)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (listener != null) {
                        listener.onPicked(first.getValue(), items[first.getValue()],
                                second.getValue(), secondItems[second.getValue()]);
                    }
                }).create();
    }

    private NumberPicker wheel(String[] values, int selected) {
        NumberPicker picker = new NumberPicker(requireContext());
        picker.setMinValue(0);
        // The wheel shows values[i] at position i, so the highest position is the length minus
        // one.
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        // An out-of-range selection is clamped: with 12 values, 15 becomes 11 and -1 becomes 0.
        picker.setValue(Math.max(0, Math.min(selected, values.length - 1)));
        return picker;
    }
}
