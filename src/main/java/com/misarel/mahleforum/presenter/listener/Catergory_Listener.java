/*
 * Receives a New_Thread_Type_Data object directly, not wrapped in a Response, or a Throwable.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.New_Thread_Category.New_Thread_Type_Data;

public interface Catergory_Listener {
    void success(New_Thread_Type_Data new_thread_type_data);
    void failure(Throwable t);
}
