/*
 * Checks WorkStreamChatViewModel's draft handling against the Room database. A second update of
 * the same draft replaces the first, sending removes the draft and stores a draftType 2 row, and
 * deletePostedChat removes that row by the id given when it was stored. The view model's writes
 * and the test's reads all go through DatabaseRunner, whose posting order lets a later read see
 * earlier writes. open empties the table before each test.
 */
package com.misarel.mahleforum.viewmodels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.misarel.mahleforum.database.AppDatabase;
import com.misarel.mahleforum.database.DatabaseRunner;
import com.misarel.mahleforum.database.daos.WorkStreamChatDao;
import com.misarel.mahleforum.database.entities.WorkStreamChatEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

/** The chat editor's draft and sending rows, kept through WorkStreamChatViewModel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WorkStreamChatViewModelTest {

    /**
     * Set afresh in open before each test, once the database has been initialized.
     */
    private WorkStreamChatDao dao;

    @Before
    public void open() throws InterruptedException {
        // initialize must run before getInstance, or there is no database to get the DAO from.
        AppDatabase.Companion.initialize(RuntimeEnvironment.getApplication());
        dao = AppDatabase.Companion.getInstance().getWorkStreamChatDao();
        // Clearing runs on DatabaseRunner and is waited for, so each test starts with an empty
        // table.
        onDatabaseRunner(() -> {
            dao.deleteAll();
            return true;
        });
    }

    /**
     * Database work runs in posting order on DatabaseRunner's thread (Room refuses the main
     * thread), so a read posted after the view model's writes sees them.
     */
    private <T> T onDatabaseRunner(Supplier<T> read) throws InterruptedException {
        // Waits up to 10 seconds for the posted job; a timeout fails the assertion instead of
        // returning a stale null.
        CountDownLatch latch = new CountDownLatch(1);
        AtomicReference<T> result = new AtomicReference<>();
        DatabaseRunner.INSTANCE.post((Runnable) () -> {
            result.set(read.get());
            latch.countDown();
        });
        assertTrue(latch.await(10, TimeUnit.SECONDS));
        return result.get();
    }

    @Test
    public void draftTextIsReplacedAndSendingKeepsTheMessageUntilPosted() throws InterruptedException {
        WorkStreamChatViewModel viewModel = new WorkStreamChatViewModel();
        viewModel.update("7", "Checked the fuse", new ArrayList<>(), 3, 1, new ArrayList<>(), 1, "100", false);
        // Same conversation "7" and draftType 1 with longer text and id "101". The single row read
        // back below shows the draft was replaced rather than added.
        viewModel.update("7", "Checked the fuse and the relay", new ArrayList<>(), 3, 1, new ArrayList<>(), 1, "101", false);

        List<WorkStreamChatEntity> drafts = onDatabaseRunner(() -> dao.getWorkStreamChat("7", 3, 1, 3));
        assertEquals(1, drafts.size());
        assertEquals("Checked the fuse and the relay", drafts.get(0).getMessage());

        // Sending drops the draft and keeps the message (draftType 2) until the server has it.
        viewModel.deleteChatByDraftMessageType("7", 3, 1, 3);
        // The same text stored with draftType 2 and id "102", the row kept while the message is
        // being sent.
        viewModel.update("7", "Checked the fuse and the relay", new ArrayList<>(), 3, 1, new ArrayList<>(), 2, "102", false);
        assertTrue(onDatabaseRunner(() -> dao.getWorkStreamChat("7", 3, 1, 3)).isEmpty());
        assertEquals(1, onDatabaseRunner(() -> dao.getWorkStreamChat("7", 3, 2, 3)).size());

        // Removes the draftType 2 row by the id "102" it was stored with.
        viewModel.deletePostedChat("7", 3, 2, "102");
        // The uploading list being empty shows the sending row is gone everywhere, not just under
        // this query.
        assertTrue(onDatabaseRunner(() -> dao.getAllUploadingWorkStreamChatList()).isEmpty());
    }
}
