/*
 * Round-trips three model objects through a Bundle that is written to a Parcel and read back, then
 * checks that chosen fields survive, including nested lists. Each test builds one object, puts it
 * in a new Bundle under the key a screen uses, passes the Bundle through throughParcel and reads
 * it back with getParcelable. The helper is the only shared code, and no state carries from one
 * test to the next.
 */
package com.misarel.mahleforum.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;

import com.misarel.mahleforum.model.response.PostWorkstream.ContentType;
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum;
import com.misarel.mahleforum.model.pojo.MentionUserKt;
import com.misarel.mahleforum.model.response.common.CommonItemApi;
import com.misarel.mahleforum.model.response.groupChat.GroupMessage;
import com.misarel.mahleforum.model.response.new_thread.ItemValue;
import com.misarel.mahleforum.model.response.new_thread.Name;
import com.misarel.mahleforum.utility.DeviceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;

/** Objects the screens hand to each other in a Bundle arrive whole on the other side. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ParcelHandoffTest {

    /**
     * Writes the whole Bundle rather than the object alone, as extras travel between screens, so
     * both the object's own writing and its CREATOR are exercised.
     */
    private static Bundle throughParcel(Bundle in) {
        Parcel parcel = Parcel.obtain();
        in.writeToParcel(parcel, 0);
        // The read must start from the beginning of the parcel; without the rewind,
        // createFromParcel would start reading where the writing ended.
        parcel.setDataPosition(0);
        Bundle out = Bundle.CREATOR.createFromParcel(parcel);
        // The class loader is set before any getParcelable call, because the Bundle unparcels its
        // contents lazily and needs a loader that can find the app's model classes.
        out.setClassLoader(ParcelHandoffTest.class.getClassLoader());
        // The Parcel goes back to the pool only after the Bundle has been read from it.
        parcel.recycle();
        return out;
    }

    @Test
    public void workstreamKeepsItsTilesAndSelection() {
        ContentType tile = new ContentType();
        tile.setId(24);
        tile.setCatName("Tech submit");
        // The constructor is positional; per the asserts below, "12" comes back as the workstream
        // id and 40 as the total count, while the other arguments fill fields this test does not
        // check.
        WorkstreamDatum ws = new WorkstreamDatum(7, "12", "Engines", null, null, "#fff", null,
                true, 3, new ArrayList<>(Collections.singletonList(tile)), null, 40, true);
        Bundle args = new Bundle();
        args.putParcelable("EXTRA_WORKSTREAM", ws);

        WorkstreamDatum back = throughParcel(args).getParcelable("EXTRA_WORKSTREAM");

        assertEquals("12", back.getWorkstreamId());
        // Checks that the nested tile list survives as a list and not only as its element's
        // fields: index 0 is the single tile, with id 24.
        assertEquals(Integer.valueOf(24), back.getContentType().get(0).getId());
        assertEquals(Integer.valueOf(40), back.getTotalCount());
        assertTrue(back.isChecked());
    }

    @Test
    public void newThreadFieldKeepsItsValuesAndPicks() {
        // Starts from DeviceUtil's empty Name and sets only the fields that the asserts read back.
        Name field = DeviceUtil.getEmptyName();
        field.setFieldName("makeItems");
        field.setSelection("multiple");
        field.setIsMandatary(1);
        ItemValue miles = DeviceUtil.getEmptyItemValue();
        miles.setApiFieldKey("miles");
        field.setItemValues(new ArrayList<>(Collections.singletonList(miles)));
        // Two nested lists of different element types, the item values and the selected picks,
        // have to come back intact.
        field.setSelectedData(new ArrayList<>(Collections.singletonList(new CommonItemApi("5", "Volvo"))));
        Bundle args = new Bundle();
        args.putParcelable("DIALOG_NAME_OBJECT", field);

        Name back = throughParcel(args).getParcelable("DIALOG_NAME_OBJECT");

        assertEquals("makeItems", back.getFieldName());
        assertEquals(Integer.valueOf(1), back.getIsMandatary());
        assertEquals("miles", back.getItemValues().get(0).getApiFieldKey());
        assertEquals("Volvo", back.getSelectedData().get(0).getName());
    }

    @Test
    public void chatGroupKeepsItsMentionedUsersAndTheFieldsAfterThem() {
        GroupMessage group = new GroupMessage();
        group.setGroupName("Bay crew");
        // Checking a plain field next to the list catches a list that is read back with the wrong
        // length, because that would shift every field read after it.
        group.setMentionUserListArr(new ArrayList<>(Collections.singletonList(new MentionUserKt("502", "Eve Stone", 1))));
        group.setUserName("Ben Okoro");
        Bundle args = new Bundle();
        args.putParcelable("EXTRA_GROUP_MESSAGE", group);

        GroupMessage back = throughParcel(args).getParcelable("EXTRA_GROUP_MESSAGE");

        assertEquals("Eve Stone", back.getMentionUserListArr().get(0).getUserName());
        assertEquals("Ben Okoro", back.getUserName());
    }
}
