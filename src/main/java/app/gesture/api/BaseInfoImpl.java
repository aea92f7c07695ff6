/*
 * Stores the six constructor arguments in public final fields without copying or checking them, so
 * callers share the lists and see any later changes made through them.
 */
package app.gesture.api;

import java.util.List;

/**
 * Gesture defaults built from five lists and a flag, kept as given.
 */
public final class BaseInfoImpl implements BaseInfo {
    public final List<?> first;
    public final List<?> second;
    public final List<?> third;
    public final List<?> fourth;
    public final List<?> fifth;
    public final boolean flag;

    public BaseInfoImpl(List<?> first, List<?> second, List<?> third, List<?> fourth, List<?> fifth, boolean flag) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.flag = flag;
    }
}
