/*
 * Stores an ordered list of ClockItem entries under the key "clocks" in a ClockStore. Reading
 * rebuilds the list from stored child entries, and writing turns each item back into a child of a
 * new store list.
 */
package com.vm.clocks;

import java.util.ArrayList;
import java.util.List;

import com.vm.faces.ClockSettingsBase;
import com.vm.settings.ClockList;
import com.vm.settings.ClockStore;

public class ClockListSettings extends ClockSettingsBase {

    /**
     * Holds ClockItem objects in a raw list, so every read casts back to ClockItem.
     */
    private List clocks;
    private ClockStore store;

    public ClockListSettings(ClockStore context) {
        super(context);
        store = context;
        clocks = new ArrayList();
    }

    public ClockListSettings(ClockStore context, String key) {
        super(context, key);
        store = context;
    }

    @Override
    protected void readValues() {
        super.readValues();
        // The list is replaced on every read; when "clocks" is missing, it stays empty.
        clocks = new ArrayList();
        ClockList list = readValue("clocks");
        if (list != null) {
            int count = list.size();
            for (int i = 0; i < count; i++) {
                clocks.add(ClockItem.fromConfig(list.getChildAt(i)));
            }
        }
    }


    /**
     * For example, with two stored clocks, getClock(4) appends three default items and returns the
     * last one; a negative index skips the loop and fails in ArrayList.get.
     */
    public final ClockItem getClock(int index) {
        // grow the list with default clocks until the index exists
        while (index >= clocks.size()) {
            ClockItem clock = new ClockItem();
            clocks.add(clock);
        }
        return (ClockItem) clocks.get(index);
    }

    @Override
    protected void writeValues() {
        super.writeValues();
        // A new list is built on each write, so the stored list matches the current items in
        // order.
        ClockList list = store.createList();
        for(Object c: clocks) {
            list.assign(((ClockItem)c).toConfig(store));
        }
        writeValue("clocks", list);
    }


}
