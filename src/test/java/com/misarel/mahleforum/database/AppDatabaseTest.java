/*
 * Each test builds a fresh in-memory Room database and closes it afterwards, so no rows carry over
 * between tests and nothing reaches disk. The three tests follow one pattern, each on a different
 * DAO: insert an entity, read it back through a query keyed on the values just set, check one
 * field, delete by that key and confirm through a count or list query that the row is gone.
 */
package com.misarel.mahleforum.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;

import com.misarel.mahleforum.database.daos.HomePageDao;
import com.misarel.mahleforum.database.daos.NewThreadDraftDao;
import com.misarel.mahleforum.database.daos.WorkStreamChatDao;
import com.misarel.mahleforum.database.entities.HomePageEntity;
import com.misarel.mahleforum.database.entities.NewThreadDraftEntity;
import com.misarel.mahleforum.database.entities.WorkStreamChatEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** Rows go into the app's Room database through its DAOs, come back and are deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppDatabaseTest {

    /**
     * Replaced in open before every test; every DAO in a test is taken from this instance, so they
     * all share its tables.
     */
    private AppDatabase db;

    @Before
    public void open() {
        // allowMainThreadQueries is needed because the tests call the DAOs directly on the test
        // thread, which Room refuses by default.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class)
                .allowMainThreadQueries().build();
    }

    @After
    public void close() {
        // Closing drops the in-memory data; the next test's open starts from empty tables.
        db.close();
    }

    @Test
    public void threadDraftRoundTrip() {
        NewThreadDraftDao dao = db.getNewThreadDraftDao();
        NewThreadDraftEntity draft = new NewThreadDraftEntity();
        draft.setTitle("Brake noise at low speed");
        // insertDraft returns the new row id as a long; it is narrowed to int because the select
        // and delete below are given it as an int.
        int id = (int) dao.insertDraft(draft);

        List<NewThreadDraftEntity> read = dao.selectNewThreadDraftById(id);
        assertEquals(1, read.size());
        assertEquals("Brake noise at low speed", read.get(0).getTitle());

        dao.deleteNewThreadDraftById(id);
        // A count of 0 shows that the delete by id removed the only row inserted.
        assertEquals(0, dao.getCount());
    }

    @Test
    public void chatMessageRoundTrip() {
        WorkStreamChatDao dao = db.getWorkStreamChatDao();
        WorkStreamChatEntity message = new WorkStreamChatEntity();
        message.setWorkStreamId("7");
        message.setChatGroupId(3);
        message.setDraftType(1);
        message.setMessageType(1);
        message.setMessage("Checked the fuse");
        message.setInitialMessageId("m-1");
        dao.insert(message);

        // The four arguments repeat the work stream id, chat group, draft type and message type
        // set on the message above.
        List<WorkStreamChatEntity> read = dao.getWorkStreamChat("7", 3, 1, 1);
        assertEquals(1, read.size());
        assertEquals("Checked the fuse", read.get(0).getMessage());

        // The delete takes the same four keys plus the initial message id set above.
        dao.deleteChatByInitMessageId("7", 3, 1, 1, "m-1");
        assertTrue(dao.getAllUploadingWorkStreamChatList().isEmpty());
    }

    @Test
    public void homePageEntryRoundTrip() {
        HomePageDao dao = db.getHomePageDao();
        HomePageEntity entry = new HomePageEntity();
        entry.setTotal(5);
        entry.setContentTypeId("12");
        entry.setType("thread");
        dao.insert(entry);

        List<HomePageEntity> read = dao.selectHomeDataByType("12", "thread");
        assertEquals(1, read.size());
        // getTotal returns an Integer, so the expected value is boxed to match it under
        // assertEquals(Object, Object).
        assertEquals(Integer.valueOf(5), read.get(0).getTotal());

        // The row id is taken from the row read back, because this test ignores what insert
        // returns.
        dao.deleteHomeDataById(read.get(0).getRowId());
        assertEquals(0, dao.getCount());
    }
}
