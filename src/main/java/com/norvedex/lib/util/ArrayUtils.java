/*
 * Merges two arrays into one ascending float array with duplicates removed, by loading both into a
 * TreeSet and copying out its iteration order.
 */
package com.norvedex.lib.util;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

public abstract class ArrayUtils {
    @SuppressWarnings("rawtypes")
	public static float[] mergeFloats(final Comparable[] arr1, final Comparable[] arr2) {    	    	    	
        final Collection collection1 = Arrays.asList(arr1);
        final Collection collection2 = Arrays.asList(arr2);

        final SortedSet sorter = new TreeSet(collection1);        
        sorter.addAll(collection2);

        // sorted final values
        final float[] sortedFloats = new float[sorter.size()];
        final Iterator itSorted = sorter.iterator(); 

        int i = 0;
        while (itSorted.hasNext()) {
            // Every element must be a Float, or this cast throws ClassCastException, and a null
            // element already fails in the TreeSet; for example {3f, 1f} and {1f, 2f} give {1f,
            // 2f, 3f}.
            sortedFloats[i] = (Float) itSorted.next();
            i++;
        }    	
        return sortedFloats;
    }    
}
