/*
 * Small generic list helpers built on three single-method interfaces. filter keeps the elements
 * the predicate accepts. flatMap joins mapped sublists into one list. reduce folds a list into one
 * value, starting from a seed. Each helper builds a new result and leaves the input list as it
 * was.
 */
package dorlelor.app.com.yesmadamservices.module.service;

import java.util.ArrayList;
import java.util.List;

class ArrayUtil {
    public static <T> List<T> filter(List<T> list, Filter<T> filter) {
        List<T> newList = new ArrayList<>();
        for (T element : list) {
            if (filter.filter(element)) {
                newList.add(element);
            }
        }
        return (newList);
    }

    public static <T> List<T> flatMap(List<List<T>> list, FlatMapper<T> mapper) {
        List<T> newList = new ArrayList<>();
        for (List<T> ts : list) {
            // The mapper runs twice for each sublist, once for the null check and once for its
            // elements, so it must return the same result both times; a null result skips that
            // sublist.
            if (mapper.map(ts) != null)
                newList.addAll(mapper.map(ts));
        }
        return newList;
    }

    public static <U, T> U reduce(List<T> list, U initialValue, Reducer<T, U> reducer) {
        U result = initialValue;
        for (T element : list) {
            result = reducer.reduce(result, element);
        }
        return (result);
    }

    interface Filter<T> {
        Boolean filter(T input);
    }

    interface FlatMapper<T> {
        List<T> map(List<T> input);
    }

    interface Reducer<T, U> {
        U reduce(U accumulator, T nextElement);
    }
}
