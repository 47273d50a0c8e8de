/*
 * Callback through which the symptom and medicine adapters report their current selection list.
 */
package com.nt.bodytemperature.Recycler_adapter;

import com.nt.bodytemperature.bodytemp2.Model_class.User;

import java.util.ArrayList;

public interface Interface {
    void getData(ArrayList<User> u);
}
