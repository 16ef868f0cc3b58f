/*
 * Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview, not served), written
 * from this project's callers: a dialog with three linked wheels (NumberPicker) over nested option
 * lists; the second list depends on the first pick, the third on the first two. "确定" reports the
 * three picked positions to the OnOptionsSelectListener. An item shows its getPickerViewText() if
 * it has one, else its toString().
 */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private ArrayList<T> options1Items;
    private ArrayList<ArrayList<T>> options2Items;
    private ArrayList<ArrayList<ArrayList<T>>> options3Items;
    private String title;
    private final boolean[] cyclic = {false, false, false};
    private final int[] selected = {0, 0, 0};
    private OnOptionsSelectListener optionsSelectListener;

    private NumberPicker wheel1, wheel2, wheel3;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    public OptionsPickerView(Context context) {
        this.context = context;
    }

    /** Nested lists: options2Items.get(i) belongs to options1Items' item i, and so on. */
    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items,
                          ArrayList<ArrayList<ArrayList<T>>> options3Items, boolean linkage) {
        // The linkage argument is dropped. This stub always refills the second and third wheels
        // when an earlier wheel turns, while the library links the wheels only when linkage is
        // true.
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        cyclic[0] = cyclic1;
        cyclic[1] = cyclic2;
        cyclic[2] = cyclic3;
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        selected[0] = option1;
        selected[1] = option2;
        selected[2] = option3;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.optionsSelectListener = listener;
    }

    public void show() {
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheel1 = addWheel(wheels);
        wheel2 = addWheel(wheels);
        wheel3 = addWheel(wheels);
        fill(wheel1, options1Items, selected[0], cyclic[0]);
        refill2(selected[1], selected[2]);
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refill2(0, 0);
            }
        });
        wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refill3(0);
            }
        });
        // Shown as a plain AlertDialog holding NumberPicker wheels, whereas the library by default
        // draws its own wheel views in a panel at the bottom of the screen.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(wheels)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (optionsSelectListener != null) {
                            optionsSelectListener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), wheel3.getValue());
                        }
                    }
                })
                .show();
    }

    private NumberPicker addWheel(LinearLayout parent) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private void refill2(int pick2, int pick3) {
        fill(wheel2, at(options2Items, wheel1.getValue()), pick2, cyclic[1]);
        refill3(pick3);
    }

    private void refill3(int pick3) {
        fill(wheel3, at(at(options3Items, wheel1.getValue()), wheel2.getValue()), pick3, cyclic[2]);
    }

    private static <E> E at(List<E> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    /** Shows these items on the wheel (one blank entry when there are none). */
    private static void fill(NumberPicker wheel, List<?> items, int pick, boolean cyclic) {
        int count = items == null ? 0 : items.size();
        String[] texts = new String[Math.max(count, 1)];
        texts[0] = "";
        for (int i = 0; i < count; i++) {
            texts[i] = textOf(items.get(i));
        }
        // The old labels must go before the range shrinks below them.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(pick >= 0 && pick < texts.length ? pick : 0);
        wheel.setWrapSelectorWheel(cyclic);
    }

    private static String textOf(Object item) {
        if (item == null) {
            return "";
        }
        try {
            Method m = item.getClass().getMethod("getPickerViewText");
            return String.valueOf(m.invoke(item));
        } catch (ReflectiveOperationException e) {
            return item.toString();
        }
    }
}
