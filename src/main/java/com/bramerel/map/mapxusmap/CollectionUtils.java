/*
 * Compares two collections as multisets: each is reduced to a map from element to occurrence
 * count, and the two maps must agree on every key.
 */
package com.bramerel.map.mapxusmap;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CollectionUtils {
    private static final Integer ONE = Integer.valueOf( 1 );

    /**
     * Sizes are checked first as a cheap exit; [a, a, b] and [a, b, b] pass it, but their counts
     * {a=2, b=1} and {a=1, b=2} differ at a, so the result is false.
     */
    public static boolean containsSameElements( Collection coll1,Collection coll2 ){
        if(coll1.size() != coll2.size()){
            return false;
        }

        Map freq1 = countFrequencies(coll1);
                Map freq2 = countFrequencies(coll2);

        // With equal key counts, every key of freq1 having a matching nonzero count in freq2 means
        // both maps hold the same keys.
        if(freq1.size() != freq2.size()){
            return false;
        }
        Iterator itr = freq1.keySet().iterator();
        Object obj = null;
        while(itr.hasNext()){
            obj = itr.next();
            if(frequencyOf(obj, freq1) != frequencyOf(obj, freq2)){
                return false;
            }
        }
        return true;
    }

    /**
     * Elements are grouped by equals and hashCode, and a null element is counted under the null
     * key.
     */
    public static Map countFrequencies(Collection coll){
        Map freqMap = new HashMap();
        Iterator itr = coll.iterator();
        while(itr.hasNext()){
            Object obj = itr.next();
            Integer freqInt = (Integer)freqMap.get(obj);
            if(freqInt == null ){
                freqMap.put(obj, ONE);
            }else{
                freqMap.put(obj, new Integer(freqInt.intValue()+1));
            }
        }
        return freqMap;
    }

    private static final int frequencyOf(Object obj,Map freqMap){
        Integer count = (Integer)freqMap.get(obj);
        if(count != null ){
            return count.intValue();
        }
        return 0;
    }
}
