/*
 * Serializes the stored cycle and menstruation lengths and all menstruation, info and note records
 * into one JSON document kept as a single ZIP entry, and restores them from such an archive.
 * Export goes from exportTo to writeBackup, which fills a PeriodTree and writes it as JSON. Import
 * goes from importFrom to readBackup, which finds the entry, then parseBackup, which builds the
 * tree, then a version check, then restoreTree, which replaces the stored data before the app
 * restarts. Every rejected import shows a toast, records an analytics failure with a reason and
 * returns before any stored data is deleted.
 */
package app.backup

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import analytics.AnalyticsTracker
import analytics.EventAction
import storage.PreferenceStore
import app.ui.ActivityUtils
import com.google.gson.GsonBuilder
import core.AppContainer
import com.garsalio.period.R
import com.garsalio.period.db.model.BaseModel
import com.garsalio.period.ui.settings.backup.helpers.PeriodTree
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

class BackupManager(private val context: Context) {
    private val settingsStore = PreferenceStore.getInstance()
    private val menstruationRepository = AppContainer.getInstance().menstruationDao
    private val infoRepository = AppContainer.getInstance().infoDao
    private val noteRepository = AppContainer.getInstance().noteDao
    private val analytics = AnalyticsTracker.getInstance()

    private fun writeBackup(stream: ZipOutputStream) {
        val tree = PeriodTree()
        tree.cycleLength = settingsStore.cycleLength
        tree.menstruationLength = settingsStore.menstruationLength
        // The flag is written as false on every export; it is not taken from the preference store.
        tree.automaticCalculation = false
        // Ids are nulled in the objects that getAll returned, so the JSON carries no database ids.
        tree.menstruations = menstruationRepository.getAll().clearIds()
        tree.infos = infoRepository.getAll().clearIds()
        tree.notes = noteRepository.getAll().clearIds()
        // parseBackup registers the matching deserializers for the same two types, so the adapters
        // on both sides must change together.
        val gson = GsonBuilder()
                .registerTypeAdapter(LocalDate::class.java, GsonAdapters.LocalDateSerializer())
                .registerTypeAdapter(LocalDateTime::class.java, GsonAdapters.LocalDateTimeSerializer())
                .create()
        val json = gson.toJson(tree)
        // readBackup only picks up an entry with exactly this name, so the name is part of the
        // file format.
        stream.putNextEntry(ZipEntry(backupFileName))
        // Kotlin's toByteArray encodes UTF-8, which matches the String(bytes) decoding in
        // parseBackup.
        stream.write(json.toByteArray())
        stream.closeEntry()
    }

    // Exported entries carry no database ids
    @Suppress("UNCHECKED_CAST")
    private fun <T : BaseModel> MutableList<*>.clearIds(): MutableList<T> {
        // Each element is cast to BaseModel, so a list holding anything else throws
        // ClassCastException. The same list instance is returned, recast to the caller's element
        // type.
        forEach { (it as BaseModel).id = null }
        return this as MutableList<T>
    }

    private fun parseBackup(bytes: ByteArray): PeriodTree? {
        val gson = GsonBuilder()
                .registerTypeAdapter(LocalDate::class.java, GsonAdapters.LocalDateDeserializer())
                .registerTypeAdapter(LocalDateTime::class.java, GsonAdapters.LocalDateTimeDeserializer())
                .create()
        // Malformed JSON or a type mismatch raises a RuntimeException and yields null. Gson also
        // returns null for empty input. importFrom reports both cases as a corrupted file.
        return try { gson.fromJson(String(bytes), PeriodTree::class.java) } catch (e: RuntimeException) { null }
    }

    private fun readBackup(stream: InputStream): BackupModel {
        // Stays null when no entry has the expected name; importFrom treats that like a corrupted
        // file.
        var backupDbData: ByteArray? = null
        val input = ZipInputStream(stream)
        var entry = input.nextEntry
        while (entry != null) {
            if (entry.name == backupFileName) {
                // If several entries share the name, the bytes of the last one read are kept.
                backupDbData = input.readBytes()
            }
            entry = input.nextEntry
        }
        // Closes the caller's stream once every entry has been scanned.
        stream.close()
        return BackupModel(backupDbData)
    }

    private fun restoreTree(tree: PeriodTree) {
        settingsStore.cycleLength = tree.cycleLength
        settingsStore.menstruationLength = tree.menstruationLength
        // Each table is cleared before the backup's rows are saved, so a restore replaces data
        // rather than merging it. The settings are written before any table changes.
        menstruationRepository.deleteAll()
        tree.menstruations.forEach(menstruationRepository::save)
        infoRepository.deleteAll()
        tree.infos.forEach(infoRepository::save)
        noteRepository.deleteAll()
        tree.notes.forEach(noteRepository::save)
    }

    fun exportTo(outputStream: OutputStream) {
        val zipOutput = ZipOutputStream(outputStream)
        writeBackup(zipOutput)
        // Closing the ZipOutputStream finishes the archive and also closes the caller's
        // outputStream.
        zipOutput.close()
    }

    fun importFrom(inputStream: InputStream) {
        analytics.trackAction("transfer_data_receive", EventAction.START)
        // A read error becomes an empty model, so it takes the same corrupted-file path as a
        // missing entry or unparsable JSON.
        val backupModel = try { readBackup(inputStream) } catch (e: IOException) { BackupModel(null) }
        val tree = backupModel.dbData?.let(::parseBackup)
        if (tree == null) {
            Toast.makeText(context, context.getString(R.string.corruptedFile), Toast.LENGTH_LONG).show()
            analytics.trackAction("transfer_data_receive", EventAction.FAILURE, "corrupted_file")
            return
        }
        // Backups written by a newer format version are rejected
        if (tree.version > 1) {
            Toast.makeText(context, context.getString(R.string.updateApp), Toast.LENGTH_LONG).show()
            analytics.trackAction("transfer_data_receive", EventAction.FAILURE, "update_app")
            return
        }
        restoreTree(tree)
        analytics.trackAction("transfer_data_receive", EventAction.COMPLETE)
        Toast.makeText(context, context.getString(R.string.restoreComplete), Toast.LENGTH_LONG).show()
        // The cast requires the manager to have been built with a FragmentActivity context; any
        // other context throws ClassCastException here.
        ActivityUtils.restartApp(context as FragmentActivity)
    }

    /**
     * Holds the raw bytes of the matching entry, or null when none was found or reading failed.
     */
    private data class BackupModel(val dbData: ByteArray?)

    companion object {
        private const val backupFileName = "period.json"
    }

}
