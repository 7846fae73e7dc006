package app.core

// Library roles once merged into ViewBinder (androidx.transition value maps, a coroutine
// channel holder, androidx.lifecycle ViewModelProvider, androidx.emoji2 MetadataRepo). The app uses
// the real libraries; this copy stays out of the build (minified and package-private names).

import H2.N_2
import U3.i_2
import android.graphics.Typeface
import android.util.SparseArray
import androidx.lifecycle.V_2
import androidx.lifecycle.Y
import androidx.lifecycle.d0_2
import androidx.lifecycle.f0_2
import androidx.lifecycle.g0_2
import java.nio.ByteBuffer
import l0.J_2
import m4.a0_2
import m4.b0_2
import m4.v
import r0.r_2
import r0.u_2

class ViewBinderLibraryCopies {
    @JvmField val first: Any?
    @JvmField val factory: Any?
    @JvmField val extras: Any?
    @JvmField val lock: Any?

    constructor() {
        this.first = r.e_2(0)
        this.factory = SparseArray<Any?>()
        this.extras = r.y(null)
        this.lock = r.e_2(0)
    }

    constructor(scope: v, onCompletion: L3.a_2, consumer: J_2) {
        this.first = scope
        this.factory = consumer
        this.extras = E3.e_2.a(Int.MAX_VALUE, 6, null)
        this.lock = q1.l_2(23, 0.toByte())

        // Completion is hooked through job.B only when the scope's context holds an element under
        // a0_2.a. Without one, nothing is registered.
        val job = scope.coroutineContext.get(a0_2.a) as b0_2?
        if (job != null) {
            job.B(N_2(onCompletion, this, 2))
        }
    }

    constructor(owner: g0_2, factory: d0_2, extras: B0.b_2) {
        this.first = owner
        this.factory = factory
        this.extras = extras
        this.lock = D0.c_2()
    }

    constructor(indexFile: Typeface, indexTable: s0.b_2) {
        this.lock = indexFile
        this.first = indexTable
        this.extras = r_2(1024)
        // Reads field 6 as a vector. The field position plus the table offset locates a stored
        // relative int, and adding that gives the vector start, whose first int is the count. An
        // absent field gives 0.
        val sizeOffset = indexTable.a(6)
        val mSize: Int
        if (sizeOffset != 0) {
            val vectorOffset = sizeOffset + indexTable.a
            val start = (indexTable.d as ByteBuffer).getInt(vectorOffset) + vectorOffset
            mSize = (indexTable.d as ByteBuffer).getInt(start)
        } else {
            mSize = 0
        }
        // Two chars per entry leave room for a surrogate pair, so 5 entries need 10 chars.
        this.factory = CharArray(mSize * 2)
        // This reads the same field again, so mapSize equals mSize and i * 2 stays inside the
        // array.
        val listOffset = indexTable.a(6)
        val mapSize: Int
        if (listOffset != 0) {
            val vectorOffset = listOffset + indexTable.a
            val start = (indexTable.d as ByteBuffer).getInt(vectorOffset) + vectorOffset
            mapSize = (indexTable.d as ByteBuffer).getInt(start)
        } else {
            mapSize = 0
        }
        for (i in 0 until mapSize) {
            val emojiMetadata = u_2(this, i)
            val codePointItem = emojiMetadata.b()
            val codePointOffset = codePointItem.a(4)
            val codePoint =
                if (codePointOffset != 0) {
                    (codePointItem.d as ByteBuffer).getInt(codePointOffset + codePointItem.a)
                } else 0
            // Character.toChars writes one or two chars starting at i * 2 and throws
            // IllegalArgumentException for an invalid code point. A code point of 0 comes from an
            // absent field.
            Character.toChars(codePoint, this.factory as CharArray, i * 2)
            val lengthItem = emojiMetadata.b()
            val lengthOffset = lengthItem.a(16)
            val length =
                if (lengthOffset != 0) {
                    val vectorOffset = lengthOffset + lengthItem.a
                    val start = (lengthItem.d as ByteBuffer).getInt(vectorOffset) + vectorOffset
                    (lengthItem.d as ByteBuffer).getInt(start)
                } else 0
            J4.l_2.d("invalid metadata codepoint length", length > 0)
            val endItem = emojiMetadata.b()
            val endOffset = endItem.a(16)
            val codepointsLength =
                if (endOffset != 0) {
                    val vectorOffset = endOffset + endItem.a
                    val start = (endItem.d as ByteBuffer).getInt(vectorOffset) + vectorOffset
                    (endItem.d as ByteBuffer).getInt(start)
                } else 0
            (this.extras as r_2).a(emojiMetadata, 0, codepointsLength - 1)
        }
    }

    fun getViewModel(modelClass: kotlin.jvm.internal.i_2, key: String): androidx.lifecycle.b0_2 {
        // The whole lookup-or-create runs under the lock, so two callers with the same key never
        // both create an instance.
        synchronized(this.lock as D0.c_2) {
            val vmStore = this.first as g0_2
            val existingViewModel = vmStore.a.get(key) as androidx.lifecycle.b0_2?
            val modelInstance = if (modelClass.c(existingViewModel)) {
                val vmFactory = this.factory as d0_2
                if (vmFactory is Y) {
                    val lifecycle = vmFactory.d
                    if (lifecycle != null) {
                        V_2.a(existingViewModel!!, vmFactory.e!!, lifecycle)
                    }
                }
                existingViewModel as androidx.lifecycle.b0_2
            } else {
                val creator = B0.d_2(this.extras as B0.b_2)
                creator.a.put(f0_2.b, key)
                val vmFactory = this.factory as d0_2
                // If the factory's class lacks an implementation, AbstractMethodError is caught
                // and c, then a, are tried in turn.
                val vm = try {
                    vmFactory.b(modelClass, creator)
                } catch (e: AbstractMethodError) {
                    try {
                        vmFactory.c(b.a_2.m(modelClass), creator)
                    } catch (e2: AbstractMethodError) {
                        vmFactory.a(b.a_2.m(modelClass))
                    }
                }
                // The new instance replaces any stored under the same key, and the replaced one
                // has b() called.
                val removedVm = vmStore.a.put(key, vm) as androidx.lifecycle.b0_2?
                removedVm?.b()
                vm
            }
            return modelInstance
        }
    }
}
