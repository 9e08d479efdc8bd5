/*
 * Splits an integer amount into packages whose values add up to it. findCombination greedily takes
 * the largest value dividing what is left and fails if anything remains; selectPackages lowers the
 * amount by 1 after each failure, then returns the packages ascending by value.
 */
package com.lantevik.app.measurecontrol.calc;

import com.lantevik.app.measurecontrol.ui.m.Package;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PackageSelection {

    private List<Package> packages;
    private int remainder;

    public PackageSelection() {
        packages  = new ArrayList<>();
        remainder = 0;
    }

    public static List<Package> selectPackages(List<Package> packages, int money) {

        List<Package> result = new ArrayList<>();
        // With values 5 and 10 and an amount of 23, tries at 23, 22 and 21 fail and 20 yields 10
        // and 10, so the 3 left over is dropped. A successful split has remainder 0, which ends
        // the loop.
        while(money>0){
            PackageSelection selection = findCombination(packages, money);
            if(selection!=null) {

                result.addAll(selection.getPackages());

                money = selection.getRemainder();
            }else{
                money--;
            }
        }

        Collections.sort(result, new Comparator<Package>() {
            @Override
            public int compare(Package o1, Package o2) {
            // Equal values compare as equal. The stable sort then leaves
            // those in their existing order.
            return Integer.compare(o1.getValue(), o2.getValue());
            }
        });
        return result;
    }

    static PackageSelection findCombination(List<Package> packages, int money) {

        // Sorts the caller's list in place, ascending, so index size - 1 holds the largest value.
        // Every value must be nonzero, since each one is used as a divisor.
        Collections.sort(packages, new Comparator<Package>() {
            @Override
            public int compare(Package o1, Package o2) {
                return Integer.compare(o1.getValue(), o2.getValue());
            }
        });
        PackageSelection selection = new PackageSelection();
        for (int i = packages.size()-1; money > 0 && i >= 0; i--) {
            Package pkg = packages.get(i);
            if (money % pkg.getValue() == 0) {
                selection.addPackage(pkg);
                money -= pkg.getValue();
                // Setting i to size makes the loop's i-- restart at the largest package: with
                // values 2, 5, 10 and amount 25, 10 is skipped, 5 is taken, then 10 twice.
                i = packages.size();
            }
        }

        selection.setRemainder(money);

        if (money > 0) {
            return null;
        } else {
            return selection;
        }
    }

    public PackageSelection addPackage(Package pkg) {
        packages.add(pkg);
        return this;
    }

    public int getRemainder() {
        return remainder;
    }

    public List<Package> getPackages() {
        return packages;
    }

    public PackageSelection setRemainder(int remainder) {
        this.remainder = remainder;
        return this;
    }
}
