/*
 * One class implements many single-method callback interfaces. Most overrides cast target to the
 * type a helper expects and forward to it, and tag picks the helper when an interface has more
 * than one. The instance works only when tag and target match, and a mismatch fails at the cast
 * with ClassCastException. A few overrides hold their own logic: open builds a lazy SQLite helper
 * from a Context, onApplyWindowInsets pushes changed insets to the registered consumers,
 * onCommitContent turns IME content into a ClipData payload, and visitRecord collects records into
 * a list.
 */
package androidx.compose.runtime.livedata

import android.content.ClipData
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputContentInfo
import androidx.appcompat.widget.v
import androidx.compose.runtime.State
import androidx.core.view.M_2
import androidx.core.view.c_2
import androidx.core.view.d_2
import androidx.core.view.m
import androidx.core.view.s0_2
import androidx.lifecycle.E_2
import contentinfo.PlatformContentBuilder
import db.BackgroundTask
import db.Database
import db.DatabaseConfiguration
import graphics.EdgeInsets
import inputmethod.CommitContentListener
import inputmethod.ContentInfoWrapper
import insets.ButtonColorsHolder
import org.apache.commons.compress.compressors.lz4.BlockLZ4CompressorOutputStream
import org.apache.commons.compress.compressors.lz4.FramedLZ4CompressorInputStream
import org.apache.commons.compress.compressors.lz77support.AbstractLZ77CompressorInputStream
import org.apache.commons.compress.compressors.lz77support.LZ77Compressor
import org.apache.commons.compress.compressors.snappy.FramedSnappyCompressorInputStream
import org.apache.commons.compress.compressors.snappy.SnappyCompressorOutputStream
import org.apache.commons.compress.utils.ByteUtils
import org.apache.commons.io.IOUtils
import org.apache.commons.io.function.IOFunction
import org.apache.commons.io.output.ThresholdingOutputStream
import org.apache.commons.io.output.UnsynchronizedByteArrayOutputStream
import org.apache.logging.log4j.util.Supplier
import org.apache.poi.common.usermodel.PictureType
import org.apache.poi.hssf.record.CellValueRecordInterface
import org.apache.poi.hssf.record.Record
import org.apache.poi.hssf.record.aggregates.RecordAggregate
import org.apache.poi.hssf.usermodel.HSSFSheet
import org.apache.poi.hwpf.util.LittleEndianCP950Reader
import org.apache.poi.openxml4j.exceptions.InvalidFormatException
import org.apache.poi.openxml4j.opc.PackagePartName
import org.apache.poi.openxml4j.opc.ZipPackage
import org.apache.poi.poifs.crypt.ChunkedCipherOutputStream
import org.apache.poi.poifs.crypt.dsig.SignatureLine
import org.apache.poi.poifs.filesystem.POIFSWriterEvent
import org.apache.poi.poifs.filesystem.POIFSWriterListener
import org.apache.poi.ss.usermodel.Name
import org.apache.poi.ss.usermodel.Table
import org.apache.poi.ss.util.AreaReference
import org.apache.poi.xssf.streaming.DeferredSXSSFSheet
import org.apache.poi.xssf.streaming.DeferredSXSSFWorkbook
import org.apache.poi.xssf.streaming.SXSSFSheet
import org.apache.poi.xssf.streaming.SXSSFWorkbook
import org.apache.poi.xssf.usermodel.XSSFPivotTable
import org.apache.poi.xssf.usermodel.XSSFSheet
import org.apache.poi.xwpf.usermodel.XWPFParagraph
import org.apache.poi.xwpf.usermodel.XWPFSignatureLine
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTWorksheetSource
import app.sqlite.LazySqliteOpenHelper
import java.io.File
import java.io.IOException
import java.io.OutputStream

/** Shared callback object; [tag] selects which behaviour applies to [target]. */
class a_2(
    @JvmField val target: Any?,
    @JvmField val tag: Int,
) :
    LZ77Compressor.Callback,
    ByteUtils.ByteSupplier,
    IOFunction<Any?, Any?>,
    RecordAggregate.RecordVisitor,
    POIFSWriterListener,
    SXSSFWorkbook.ISheetInjector,
    XSSFPivotTable.PivotTableReferenceConfigurator,
    SignatureLine.AddPictureData,
    E_2<Any?>,
    BackgroundTask,
    Supplier<Any?>,
    CommitContentListener,
    m {
    @Throws(IOException::class)
    override fun accept(block: LZ77Compressor.Block) = when (tag) {
        // Only tag 7 uses the LZ4 block writer; every other tag falls through to the Snappy
        // writer.
        7 -> BlockLZ4CompressorOutputStream.c(target as BlockLZ4CompressorOutputStream, block)
        else -> SnappyCompressorOutputStream.c(target as SnappyCompressorOutputStream, block)
    }

    @Throws(InvalidFormatException::class)
    override fun addPictureData(bs: ByteArray, type: PictureType): String =
        XWPFSignatureLine.a(target as XWPFParagraph, bs, type)

    /**
     * The cast of o runs on every call, so any input that is not a ThresholdingOutputStream throws
     * before IOUtils is reached.
     */
    override fun apply(o: Any?): Any? = IOUtils.a(
        target as UnsynchronizedByteArrayOutputStream,
        o as ThresholdingOutputStream
    )

    @Suppress("UNCHECKED_CAST")
    override fun c(value: Any?) {
        ((target as State<*>).value as (Any?) -> Any?).invoke(value)
    }

    /**
     * Tags 21 and 22 select Name and Table; any other tag treats target as an AreaReference.
     */
    override fun configureReference(source: CTWorksheetSource) = when (tag) {
        21 -> XSSFSheet.k(target as Name, source)
        22 -> XSSFSheet.D(target as Table, source)
        else -> XSSFSheet.c(target as AreaReference, source)
    }

    /**
     * Tags 14 to 16 go to their helpers; any other tag expects target to be a File and returns its
     * absolute path.
     */
    override fun get(): Any? = when (tag) {
        14 -> HSSFSheet.a(target as CellValueRecordInterface)
        15 -> LittleEndianCP950Reader.c(target as LittleEndianCP950Reader)
        16 -> ZipPackage.c(target as PackagePartName)
        else -> (target as File).absolutePath
    }

    @Throws(IOException::class)
    override fun getAsByte(): Int = when (tag) {
        8 -> FramedLZ4CompressorInputStream.c(target as FramedLZ4CompressorInputStream)
        // Tag 9 reads a byte straight from the stream; tag 8 and every other tag use the framed
        // LZ4 and framed Snappy helpers.
        9 -> (target as AbstractLZ77CompressorInputStream).readOneByte()
        else -> FramedSnappyCompressorInputStream.c(target as FramedSnappyCompressorInputStream)
    }

    override fun open(config: DatabaseConfiguration): Database {
        val context = target as Context
        val callback = config.callback
        val name = config.name
        // Both a null name and a zero-length name are rejected before any helper is created.
        if (name == null || name.length == 0) {
            throw IllegalArgumentException(
                "Must set a non-null database name to a configuration that uses the no backup directory."
            )
        }
        return LazySqliteOpenHelper(context, name, callback, true, true)
    }

    override fun onApplyWindowInsets(
        view: View,
        insets: s0_2
    ): s0_2 {
        val info = target as ButtonColorsHolder
        val impl = insets.a
        // Both values are computed with the same two type masks from impl, one through g and one
        // through h, and are kept in the two fields of info.
        val typeInsets = EdgeInsets.combine(impl.g(519), impl.g(64))
        val typeInsetsIgnoringVisibility = EdgeInsets.combine(impl.h(519), impl.h(64))

        // Consumers are notified only when either value differs from the stored one, so repeated
        // identical dispatches cause no updates.
        if (typeInsets != info.insets || typeInsetsIgnoringVisibility != info.insetsIgnoringVisibility) {
            info.insets = typeInsets
            info.insetsIgnoringVisibility = typeInsetsIgnoringVisibility
            val callbacks = info.callbacks
            // Notify from last to first
            for (i in callbacks.size - 1 downTo 0) {
                val consumer = callbacks[i]
                // Each consumer receives both values before update() runs, so update always sees a
                // matching pair.
                consumer.insets = typeInsets
                consumer.insetsIgnoringVisibility = typeInsetsIgnoringVisibility
                consumer.update()
            }
        }

        // The insets are returned unchanged, so this listener consumes nothing.
        return insets
    }

    override fun onCommitContent(inputContentInfo: ContentInfoWrapper, flags: Int, opts: Bundle?): Boolean {
        var opts = opts

        // Flag 1: the IME asks to grant read permission on the content URI
        if ((flags and 1) != 0) {
            try {
                (inputContentInfo.impl.info as InputContentInfo).requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                // If the permission request throws, the commit fails here and no content is built.
                return false
            }
            val info = inputContentInfo.impl.info as InputContentInfo
            // The caller's Bundle is copied rather than changed, and a new one is created when
            // opts is null.
            opts = if (opts == null) {
                Bundle()
            } else {
                Bundle(opts)
            }
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info)
        }

        val impl = inputContentInfo.impl
        // The clip takes its description and single item URI from the same InputContentInfo.
        val data = ClipData(
            (inputContentInfo.impl.info as InputContentInfo).description,
            ClipData.Item((impl.info as InputContentInfo).contentUri)
        )
        val builder: c_2
        // On API 31 and above the platform builder is used; below that a compat builder gets the
        // same clip data and the value 2 through its fields.
        if (Build.VERSION.SDK_INT >= 31) {
            builder = PlatformContentBuilder(data, 2)
        } else {
            val compatBuilder = d_2()
            builder = compatBuilder
            compatBuilder.b = data
            compatBuilder.c = 2
        }
        // linkUri and opts, which may now hold the extra entry, are applied the same way to either
        // builder.
        builder.b((impl.info as InputContentInfo).linkUri)
        builder.l(opts)

        // The commit counts as handled only when M_2.g returns null for target and the built
        // content.
        return M_2.g(target as v, builder.build()) == null
    }

    override fun processPOIFSWriterEvent(event: POIFSWriterEvent) {
        ChunkedCipherOutputStream.c(target as ChunkedCipherOutputStream, event)
    }

    @Suppress("UNCHECKED_CAST")
    override fun visitRecord(record: Record) {
        (target as MutableList<Record>).add(record)
    }

    @Throws(IOException::class)
    override fun writeSheetData(out: OutputStream) = when (tag) {
        // Tag 19 writes a deferred sheet; any other tag writes through the SXSSFSheet helper.
        19 -> DeferredSXSSFWorkbook.f(target as DeferredSXSSFSheet, out)
        else -> SXSSFWorkbook.c(target as SXSSFSheet, out)
    }
}
