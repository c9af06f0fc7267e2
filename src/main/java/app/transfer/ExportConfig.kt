package app.transfer

/**
 * Shared by DataSender and DataReceiver, so the extension written is the one checked on receive.
 * The authority matches the FileProvider in the manifest.
 */
object ExportConfig {
    /**
     * Includes the leading dot, so append it straight to the file name.
     */
    fun fileExtension(): String = ".periodbackup"

    fun authority(): String = "com.garsalio.period.fileprovider"

    fun mimeType(): String = "application/zip"
}
