package com.misarel.mahleforum.view.activity;

/**
 * Defers one call to doSaveNewThread2Draft, with twelve strings fixed at construction time. It
 * keeps a strong reference to the activity until it has run.
 */
public final class SaveNewThread2DraftRunnable implements Runnable {
    public final New_Thread_Step2_Activity activity;
    public final String value1;
    public final String value2;
    public final String value3;
    public final String value4;
    public final String value5;
    public final String value6;
    public final String value7;
    public final String value8;
    public final String value9;
    public final String value10;
    public final String value11;
    public final String value12;

    public SaveNewThread2DraftRunnable(final New_Thread_Step2_Activity activity, final String value1, final String value2, final String value3, final String value4, final String value5, final String value6, final String value7, final String value8, final String value9, final String value10, final String value11, final String value12) {
        this.activity = activity;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.value5 = value5;
        this.value6 = value6;
        this.value7 = value7;
        this.value8 = value8;
        this.value9 = value9;
        this.value10 = value10;
        this.value11 = value11;
        this.value12 = value12;
    }

    @Override
    public final void run() {
        // Arguments are passed in exactly the order they were given to the constructor, so
        // changing either signature means keeping both in step.
        this.activity.doSaveNewThread2Draft(this.value1, this.value2, this.value3, this.value4, this.value5, this.value6, this.value7, this.value8, this.value9, this.value10, this.value11, this.value12);
    }
}
