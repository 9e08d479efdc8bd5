/*
 * Chooses packages whose values add up to a requested total, preferring the largest values. An
 * instance collects the chosen packages and a remainder through chained add and left calls.
 * nextList fills one instance by repeatedly taking the largest package whose value divides what is
 * left, and find calls nextList, lowering the total by one after each failure.
 */
package com.lantevik.app.measurecontrol.util;

import com.lantevik.app.measurecontrol.ui.m.Package;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PackageUtils {

    private List<Package> m_output;

    private int m_left;

    public List<Package> getOutput() {
        return m_output;
    }

    public int getLeft() {
        return m_left;
    }

    public PackageUtils() {
        m_output = new ArrayList<Package>();
        m_left = 0;
    }

    public PackageUtils add(Package pk) {
        this.m_output.add(pk);
        return this;
    }

    public PackageUtils left(int left) {
        this.m_left = left;
        return this;
    }


    static PackageUtils nextList(List<Package> packages, int total) {
        // Sorting ascending in place reorders the caller's list, and index then walks down from
        // the largest value. With values 2 and 5, a total of 10 takes 5 twice.
        Collections.sort(packages, new Comparator<Package>() {
            public int compare(Package lhs, Package rhs) {
                return Integer.compare(lhs.getValue(), rhs.getValue());
            }
        });

        PackageUtils util = new PackageUtils();
        int index = packages.size();
        while (total > 0) {
            index--;
            if (index < 0) {
                // Returns null when no value divides the remaining total, for example total 7 with
                // values 2 and 5.
                return null;
            }
            Package _pk = packages.get(index);
            if (total % _pk.getValue() == 0) {
                util.add(_pk);
                total -= _pk.getValue();
                // Restarting at the top retries the largest value against the reduced total.
                index = packages.size();
            }
        }
        // Subtracting a divisor of the remaining total never goes below zero, so with positive
        // values the remainder is 0.
        return util.left(total);
    }

    public static List<Package> find(List<Package> packages, int total) {
        List<Package> output = new ArrayList<Package>();
        while (total > 0) {
            PackageUtils util1 = nextList(packages, total);
            if (util1 != null) {
                output.addAll(util1.getOutput());
                total = util1.getLeft();
            } else {
                // Total 7 with values 2 and 5 fails, so 6 is tried and gives 2, 2, 2. The dropped
                // unit is not recorded anywhere.
                total -= 1;
            }
        }
        Collections.sort(output, new Comparator<Package>() {
            public int compare(Package lhs, Package rhs) {
                return Integer.compare(lhs.getValue(), rhs.getValue());
            }
        });
        return output;
    }


}
