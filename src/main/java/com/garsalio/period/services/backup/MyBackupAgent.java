/*
 * Android key-value backup agent for the app's preference store. onBackup copies every entry into
 * a HashMap, serializes it with Java object serialization and writes it as one entity. onRestore
 * reads only the first entity. If the key matches, it deserializes the entity through a stream
 * that resolves only java.lang and java.util classes and puts the entries back into the store.
 * Both paths initialize the app first, report IOException to the error reporter and rethrow it.
 * Restore also records start, finish and failure analytics events.
 */
package com.garsalio.period.services.backup;

import android.app.backup.BackupAgent;
import android.app.backup.BackupDataInput;
import android.app.backup.BackupDataOutput;
import android.os.ParcelFileDescriptor;

import analytics.AnalyticsTracker;
import app.logging.ErrorReporter;
import app.util.AppInitializer;
import storage.PreferenceStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Backs up and restores the whole PreferenceStore as one Java-serialized map under the single key
 * "AppStorage".
 */
public class MyBackupAgent extends BackupAgent {

  @Override
  public void onBackup(ParcelFileDescriptor oldState, BackupDataOutput data,
                       ParcelFileDescriptor newState) throws IOException {

    // The agent may run in a process no activity has started, so the stores are readied here.
    AppInitializer.initialize(getApplicationContext());
    try {

      // The entries are copied into a HashMap, which is Serializable, so writeObject gets a
      // concrete serializable map whatever type getAll returns.
      Map<String, String> preferences =
              new HashMap<>(PreferenceStore.Companion.getInstance().getAll());
      // Create buffer stream and data output stream for our data
      ByteArrayOutputStream bufStream = new ByteArrayOutputStream();
      ObjectOutputStream outWriter = new ObjectOutputStream(bufStream);
      // Write structured data
      outWriter.writeObject(preferences);
      // The stream is flushed and closed before toByteArray so that the object stream's buffered
      // block data is in bufStream. Without this, the captured bytes could be incomplete.
      outWriter.flush();
      outWriter.close();
      byte[] buffer = bufStream.toByteArray();
      int len = buffer.length;
      // Send the data to the Backup Manager via the BackupDataOutput
      data.writeEntityHeader("AppStorage", len);
      data.writeEntityData(buffer, len);

    } catch (IOException e) {
      ErrorReporter.INSTANCE.report(e);
      // The exception is rethrown after reporting so the backup framework sees the backup as
      // failed instead of storing a partial entity.
      throw e;
    }

  }

  @Override
  public void onRestore(BackupDataInput data, int appVersionCode,
                        ParcelFileDescriptor newState) throws IOException {

    AppInitializer.initialize(getApplicationContext());
    AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
    try {
      tracker.trackEvent("backup", "automatic_restore_started", "");
      PreferenceStore periodStore = PreferenceStore.Companion.getInstance();

      // only the first entity is read
      if (data.readNextHeader()) {
        String key = data.getKey();

        // An entity with any other key is skipped without error, and the finished event is still
        // tracked.
        if (key.equals("AppStorage")) {
          // It's our primary data, let's read it in
          int dataSize = data.getDataSize();
          byte[] dataBuf = new byte[dataSize];
          data.readEntityData(dataBuf, 0, dataSize);

          ByteArrayInputStream bufStream = new ByteArrayInputStream(dataBuf);
          ObjectInputStream inReader = createPreferencesInputStream(bufStream);
          // The unchecked cast is reached only for data whose classes passed the resolveClass
          // filter.
          Map<String, ?> preferences = (Map<String, ?>) inReader.readObject();
          periodStore.putAll(preferences);
        }
      }

      tracker.trackEvent("backup", "automatic_restore_finished", "");

    } catch (ClassNotFoundException e) {
      ErrorReporter.INSTANCE.report(e);
      tracker.trackEvent("backup", "automatic_restore_failed", "");
    } catch (IOException e) {
      ErrorReporter.INSTANCE.report(e);
      tracker.trackEvent("backup", "automatic_restore_failed", "");
      throw e;
    }

  }

  private static ObjectInputStream createPreferencesInputStream(InputStream in) throws IOException {
    return new ObjectInputStream(in) {
      @Override
      protected Class<?> resolveClass(ObjectStreamClass desc)
          throws IOException, ClassNotFoundException {
        String name = desc.getName();
        // Every class in the stream is checked by its full name. For example, java.util.HashMap
        // and java.lang.String pass, while a class in any other package stops deserialization with
        // InvalidClassException before it is loaded.
        if (!name.startsWith("java.lang.") && !name.startsWith("java.util.")) {
          throw new InvalidClassException(name, "Unexpected class in backup data");
        }
        return super.resolveClass(desc);
      }
    };
  }

}
