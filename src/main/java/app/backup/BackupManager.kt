package app.backup

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import analytics.AnalyticsTracker
import analytics.EventAction
import app.cycle.PreferenceStore
import app.ui.ActivityUtils
import com.google.gson.GsonBuilder
import com.garsalio.period.AppContainer
import com.garsalio.period.Strings
import com.garsalio.period.db.model.BaseModel
import com.garsalio.period.ui.settings.backup.helpers.PeriodTree
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import java.io.InputStream
import java.io.OutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

/**
 * Writes and reads a zip holding one JSON entry with cycle settings, menstruations, infos and
 * notes.
 */
class BackupManager(private val context: Context) {
    private val settingsStore = PreferenceStore.getInstance()
    private val menstruationRepository = AppContainer.instance().menstruationDao()
    private val infoRepository = AppContainer.instance().infoDao()
    private val noteRepository = AppContainer.instance().noteDao()
    private val analytics = AnalyticsTracker.getInstance()

    private fun writeBackup(stream: ZipOutputStream) {
        val tree = PeriodTree()
        tree.cycleLength = settingsStore.getCycleLength()
        tree.menstruationLength = settingsStore.getMenstruationLength()
        // Exported trees always carry automaticCalculation as false.
        tree.automaticCalculation = false
        tree.menstruations = menstruationRepository.getAll().clearIds()
        tree.infos = infoRepository.getAll().clearIds()
        tree.notes = noteRepository.getAll().clearIds()
        // Joda date types need these adapters; parseBackup registers the matching deserializers so
        // dates round-trip.
        val gson = GsonBuilder()
                .registerTypeAdapter(LocalDate::class.java, GsonAdapters.LocalDateSerializer())
                .registerTypeAdapter(LocalDateTime::class.java, GsonAdapters.LocalDateTimeSerializer())
                .create()
        val json = gson.toJson(tree)
        // readBackup ignores every entry not named backupFileName.
        stream.putNextEntry(ZipEntry(backupFileName))
        stream.write(json.toByteArray())
        stream.closeEntry()
    }

    // Exported entries carry no database ids
    private fun <T : BaseModel> MutableList<T>.clearIds(): MutableList<T> {
        // Mutates the fetched lists in place and returns the same list.
        forEach { it.id = null }
        return this
    }

    private fun parseBackup(bytes: ByteArray): PeriodTree {
        val gson = GsonBuilder()
                .registerTypeAdapter(LocalDate::class.java, GsonAdapters.LocalDateDeserializer())
                .registerTypeAdapter(LocalDateTime::class.java, GsonAdapters.LocalDateTimeDeserializer())
                .create()
        return gson.fromJson(String(bytes), PeriodTree::class.java)
    }

    /**
     * Scans every entry, and if several share the name the last one wins. dbData stays null when
     * none matches, which importFrom reports as a corrupted file. Closes the caller's stream.
     */
    private fun readBackup(stream: InputStream): BackupModel {
        var backupDbData: ByteArray? = null
        val input = ZipInputStream(stream)
        var entry = input.nextEntry
        while (entry != null) {
            if (entry.name == backupFileName) {
                backupDbData = input.readBytes()
            }
            entry = input.nextEntry
        }
        stream.close()
        return BackupModel(backupDbData)
    }

    /**
     * Settings are written first. Each table is then cleared before its rows are inserted, so a
     * restore replaces data rather than merging it.
     */
    private fun restoreTree(tree: PeriodTree) {
        settingsStore.setCycleLength(tree.cycleLength)
        settingsStore.setMenstruationLength(tree.menstruationLength)
        menstruationRepository.clear()
        tree.menstruations.forEach(menstruationRepository::insert)
        infoRepository.clear()
        tree.infos.forEach(infoRepository::insert)
        noteRepository.clear()
        tree.notes.forEach(noteRepository::insert)
    }

    fun exportTo(outputStream: OutputStream) {
        val zipOutput = ZipOutputStream(outputStream)
        writeBackup(zipOutput)
        zipOutput.close()
    }

    /**
     * Reads, checks for a missing entry, then checks the version; both rejections return before
     * anything is cleared. The context must be a FragmentActivity for the restart.
     */
    fun importFrom(inputStream: InputStream) {
        analytics.trackAction("transfer_data_receive", EventAction.START)
        val backupModel = readBackup(inputStream)
        val data = backupModel.dbData
        if (data == null) {
            Toast.makeText(context, context.getString(Strings.corruptedFile), Toast.LENGTH_LONG).show()
            analytics.trackAction("transfer_data_receive", EventAction.FAILURE, "corrupted_file")
            return
        }
        val tree = parseBackup(data)
        // Backups written by a newer format version are rejected
        if (tree.version > 1) {
            Toast.makeText(context, context.getString(Strings.updateApp), Toast.LENGTH_LONG).show()
            analytics.trackAction("transfer_data_receive", EventAction.FAILURE, "update_app")
            return
        }
        restoreTree(tree)
        analytics.trackAction("transfer_data_receive", EventAction.COMPLETE)
        Toast.makeText(context, context.getString(Strings.restoreComplete), Toast.LENGTH_LONG).show()
        // Restarts only after the restore succeeds.
        ActivityUtils.restartApp(context as FragmentActivity)
    }

    private data class BackupModel(val dbData: ByteArray?)

    companion object {
        private const val backupFileName = "period.json"
    }

}
