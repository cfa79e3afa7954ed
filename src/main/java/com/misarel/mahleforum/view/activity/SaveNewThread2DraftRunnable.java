/*
 * Holds an activity reference and twelve strings given at construction, and when run passes them
 * unchanged to the activity's doSaveNewThread2Draft. As a Runnable, the save can be deferred or
 * handed to a handler or executor while the values stay fixed at the moment of construction.
 */
package com.misarel.mahleforum.view.activity;

public final class SaveNewThread2DraftRunnable implements Runnable {
    public final New_Thread_Step2_Activity activity;
    public final String vinNo;
    public final String category;
    public final String subCategory;
    public final String make;
    public final String region;
    public final String prodType;
    public final String model;
    public final String year;
    public final String productionMonth;
    public final String odoMeter;
    public final String ro;
    public final String roTag;

    /**
     * Only stores the references and does not check them, so a null string reaches the save call
     * as null.
     */
    public SaveNewThread2DraftRunnable(final New_Thread_Step2_Activity activity, final String vinNo, final String category, final String subCategory, final String make, final String region, final String prodType, final String model, final String year, final String productionMonth, final String odoMeter, final String ro, final String roTag) {
        this.activity = activity;
        this.vinNo = vinNo;
        this.category = category;
        this.subCategory = subCategory;
        this.make = make;
        this.region = region;
        this.prodType = prodType;
        this.model = model;
        this.year = year;
        this.productionMonth = productionMonth;
        this.odoMeter = odoMeter;
        this.ro = ro;
        this.roTag = roTag;
    }

    @Override
    public final void run() {
        // The arguments follow the constructor's parameter order, so adding a value means changing
        // the field, the constructor and this call together.
        this.activity.doSaveNewThread2Draft(this.vinNo, this.category, this.subCategory, this.make, this.region, this.prodType, this.model, this.year, this.productionMonth, this.odoMeter, this.ro, this.roTag);
    }
}
