/*
 * Tests MyBackupAgent against Robolectric's in-memory backup data. In the first test, the entity
 * written by a backup of the preference store is fed straight back into a restore. In the second,
 * a hand-built serialized map is restored to show that an unexpected class is refused. setUp
 * builds the agent and initializes the app through its context, so the shared preference store
 * exists before either test uses it.
 */
package com.garsalio.period.services.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.backup.BackupDataInput;
import android.app.backup.BackupDataOutput;

import java.io.ByteArrayOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.BackupDataEntity;
import org.robolectric.shadows.BackupDataInputBuilder;
import org.robolectric.shadows.BackupDataOutputFactory;

import app.util.AppInitializer;
import storage.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class MyBackupAgentTest {

    private MyBackupAgent agent;
    private PreferenceStore store;

    @Before
    public void setUp() {
        agent = Robolectric.buildBackupAgent(MyBackupAgent.class).get();
        AppInitializer.initialize(agent.getApplicationContext());
        store = PreferenceStore.Companion.getInstance();
    }

    @Test
    public void backupWritesTheStoreAndRestoreMergesItBack() throws Exception {
        store.setCycleLength(31);
        BackupDataOutput out = BackupDataOutputFactory.newInstance();
        // The whole store is written as a single entity under the key "AppStorage"; the test
        // checks both the count and the key.
        agent.onBackup(null, out, null);
        List<BackupDataEntity> written = shadowOf(out).getEntities();
        assertEquals(1, written.size());
        assertEquals("AppStorage", written.get(0).key());

        // Both values are changed after the backup. Restoring brings back the backed-up cycle
        // length of 31 but leaves the later menstruation length of 6 in place.
        store.setCycleLength(25);
        store.setMenstruationLength(6);
        BackupDataInput in = BackupDataInputBuilder.newBuilder().addEntity(written.get(0)).build();
        agent.onRestore(in, 1, null);
        assertEquals(31, store.getCycleLength());
        assertEquals(6, store.getMenstruationLength());
    }

    @Test
    public void restoreRejectsClassesOutsideJavaLangAndUtil() throws Exception {
        store.setCycleLength(25);
        Map<String, Object> bad = new HashMap<>();
        // A Joda LocalDate can be serialized but lies outside java.lang and java.util, so
        // restoring this map must throw InvalidClassException.
        bad.put("cycleLength", new LocalDate());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream writer = new ObjectOutputStream(bytes)) {
            writer.writeObject(bad);
        }
        BackupDataInput in = BackupDataInputBuilder.newBuilder()
                .addEntity(BackupDataEntity.create("AppStorage", bytes.toByteArray())).build();
        // After the failed restore, the stored cycle length must still be 25.
        assertThrows(InvalidClassException.class, () -> agent.onRestore(in, 1, null));
        assertEquals(25, store.getCycleLength());
    }
}
