/*
 * Handles the result of a VIN lookup for New_Thread_Step2_Activity. Every outcome dismisses the
 * activity's customDialog. A successful response whose truck data has a make id fills the make,
 * model, year and engine fields and hides their alerts, and any other outcome shows a short toast.
 */
package com.misarel.mahleforum.view.activity;

import android.widget.Toast;

import com.misarel.mahleforum.model.response.Vin_Bar_Code.Truckdata;
import com.misarel.mahleforum.model.response.Vin_Bar_Code.Vin_Bar_Code_Response;
import com.misarel.mahleforum.presenter.listener.Vin_Listener;

import retrofit2.Response;

class VinResponseListener implements Vin_Listener
{
    final New_Thread_Step2_Activity activity;

    VinResponseListener(New_Thread_Step2_Activity activity)
    {
        this.activity = activity;
    }
    @Override
    public void success(Response<Vin_Bar_Code_Response> vin_bar_code_response_api_response)
    {

        // Non-successful HTTP responses dismiss the dialog and show a message.
        if (vin_bar_code_response_api_response.isSuccessful()) {
            activity.customDialog.dismiss();
            Truckdata truckData = vin_bar_code_response_api_response.body().getVin_Bar_Code_Data().getTruckdata();
            // A missing make id is treated as an invalid VIN, and the make, model, year and engine
            // fields are left unchanged.
            if(truckData.getModelMakeId() != null) {
                activity.editText_Make_Item.setText(truckData.getModelMakeId());
                activity.hideAlert(1);
                activity.editText_Model_Items.setText(truckData.getModelName());
                activity.hideAlert(2);
                activity.editText_Year.setText(truckData.getModelYear());
                activity.hideAlert(3);
                // Both engine values are stored on the activity even when only one is present, but
                // the displacement text is set only when both are.
                activity.engineDisplacement = truckData.getDisplacementL();
                activity.engineNumberOfCylinders = truckData.getEngineNumberofCylinders();
                if (activity.engineNumberOfCylinders != null && activity.engineDisplacement != null) {
                    // Displacement is parsed as a double and shown with one decimal, so "2" and
                    // "4" give "2.0 L  4 Cyclinders". String.format uses the default locale, so
                    // the decimal separator can differ, and a non-numeric displacement throws
                    // NumberFormatException.
                    activity.editText_Engine_Displacement.setText(String.format("%.1f",Double.parseDouble(activity.engineDisplacement))+" L  "+activity.engineNumberOfCylinders+" Cyclinders");
                }
            } else {
                Toast.makeText(activity.getApplicationContext(),"InValid Vin",Toast.LENGTH_SHORT).show();
            }
        } else {
            activity.customDialog.dismiss();
            Toast.makeText(activity.getApplicationContext(),"Vin lookup failed",Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void failure(Throwable t)
    {
        // A failed call prints the stack trace, dismisses the dialog and shows a message.
        t.printStackTrace();
        // The user sees the same message here as for a non-successful HTTP response, so network
        // errors and rejected lookups look the same on screen.
        activity.customDialog.dismiss();
        Toast.makeText(activity.getApplicationContext(),"Vin lookup failed",Toast.LENGTH_SHORT).show();
    }
}
