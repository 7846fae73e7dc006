package app.core

import B4.j_2
import B4.v
import E1.f_2
import E1.g_2
import J1.i_2
import J1.k_2
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.C
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.z
import java.lang.reflect.Method
import kotlinx.serialization.KSerializer
import q5.l_2
import y4.m

// Library roles once merged into LayoutChildManager (Retrofit converter, coil network observer,
// RecyclerView ChildHelper, appcompat TintTypedArray, ConstraintLayout BasicMeasure). The app uses
// the real libraries; this copy stays out of the build (minified and package-private names).
/**
 * One class serves eight unrelated roles, and kind records which constructor ran. Each method
 * casts owner, helper and extra to one role's types, so calling a method from another role throws
 * ClassCastException.
 */
class LayoutChildManagerLibraryCopies : f_2, l_2<Any?, Any?> {
    // Selects which of the merged behaviours this instance performs.
    @JvmField val kind: Int
    @JvmField val owner: Any?
    @JvmField val helper: Any?
    @JvmField var extra: Any? = null

    constructor(json: v, serializer: KSerializer<*>, api: j_2) {
        kind = 6
        owner = json
        helper = serializer
        extra = api
    }


    constructor(registry: z) {
        kind = 5
        owner = registry
        helper = H4.a_2()
        extra = ArrayList<Any?>()
    }

    constructor(
        firstMethod: Method,
        secondMethod: Method,
        thirdMethod: Method
    ) {
        kind = 3
        owner = firstMethod
        helper = secondMethod
        extra = thirdMethod
    }

    constructor(context: Context, array: TypedArray) {
        kind = 4
        owner = context
        helper = array
    }

    /**
     * Registers the callback during construction for networks with NET_CAPABILITY_INTERNET. It
     * stays registered until c() is called.
     */
    constructor(cm: ConnectivityManager, callback: k_2) {
        kind = 1
        owner = cm
        helper = callback
        val networkCallback = g_2(this, 0)
        extra = networkCallback
        cm.registerNetworkCallback(
            NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(),
            networkCallback
        )
    }

    constructor(configuration: N.e_2) {
        kind = 2
        owner = ArrayList<Any?>()
        helper = O.b_2()
        extra = configuration
    }

    constructor(context: Context) {
        kind = 7
        owner = context.applicationContext
        helper = J1.d_2.a
        extra = i_2()
    }

    companion object {
        @JvmStatic
        fun updateNetworkState(
            observer: LayoutChildManager,
            network: Network?,
            isAvailable: Boolean
        ) {
            val connectivityManager = observer.owner as ConnectivityManager
            // The reported network is judged by isAvailable rather than by a capability lookup.
            // Every other network counts only if it reports NET_CAPABILITY_INTERNET. A null
            // network matches nothing, so every network is looked up.
            val anyOnline = connectivityManager.allNetworks.any { currentNetwork ->
                if (currentNetwork == network) {
                    isAvailable
                } else {
                    connectivityManager.getNetworkCapabilities(currentNetwork)
                        ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
                }
            }
            val listener = observer.helper as k_2
            // Holding the listener's lock keeps the check of listener.a and the write or b() call
            // together.
            synchronized(listener) {
                if (listener.a.get() != null) {
                    listener.e = anyOnline
                } else {
                    listener.b()
                }
            }
        }

        @JvmStatic
        fun obtainStyledAttributes(
            context: Context,
            set: AttributeSet?,
            attrs: IntArray,
            defStyleAttr: Int
        ): LayoutChildManager {
            // defStyleRes is fixed at 0. The caller must call recycleAttributes when finished.
            return LayoutChildManager(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, 0))
        }
    }

    override fun a(o: Any?): Any? {
        val api = extra as j_2
        val json = owner as v
        val serializer = helper as KSerializer<Any?>
        return j.a_2.u((api.a as m).b(serializer, o), json)
    }

    override fun b(): Boolean {
        val connectivityManager = owner as ConnectivityManager
        // Networks whose capabilities come back null count as offline.
        return connectivityManager.allNetworks.any { network ->
            connectivityManager.getNetworkCapabilities(network)?.let { capabilities ->
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            } ?: false
        }
    }

    override fun c() {
        (owner as ConnectivityManager).unregisterNetworkCallback(extra as g_2)
    }

    fun addViewAt(
        child: View,
        index: Int,
        disableTouch: Boolean
    ) {
        val recyclerViewBridge = owner as z
        val view: ViewGroup = recyclerViewBridge.a
        // A negative index appends after the last raw child. Any other index is mapped through
        // toChildIndex first.
        val childIndex = if (index < 0) view.childCount else toChildIndex(index)
        (helper as H4.a_2).e(childIndex, disableTouch)
        if (disableTouch) {
            hideView(child)
        }
        view.addView(child, childIndex)
        RecyclerView.F(child)
    }

    fun attachViewAt(
        child: View,
        index: Int,
        sourceLayoutParams: ViewGroup.LayoutParams,
        disableTouch: Boolean
    ) {
        val recyclerViewBridge = owner as z
        val view = recyclerViewBridge.a
        val childIndex = if (index < 0) view.childCount else toChildIndex(index)
        (helper as H4.a_2).e(childIndex, disableTouch)
        if (disableTouch) {
            hideView(child)
        }
        val childViewHolderInt = RecyclerView.F(child)
        if (childViewHolderInt != null) {
            // Attaching is accepted only when j() or o() holds. -257 is ~256, so only bit 256 of j
            // is cleared.
            if (childViewHolderInt.j() || childViewHolderInt.o()) {
                childViewHolderInt.j = childViewHolderInt.j and -257
            } else {
                throw IllegalArgumentException(
                    "Called attach on a child which is not detached: $childViewHolderInt${view.v()}"
                )
            }
        }
        RecyclerView.a(view, child, childIndex, sourceLayoutParams)
    }

    fun detachViewAt(offset: Int) {
        val index = toChildIndex(offset)
        (helper as H4.a_2).g(index)
        val recyclerViewBridge = owner as z
        val view = recyclerViewBridge.a
        val childAt = view.getChildAt(index)
        if (childAt != null) {
            val childViewHolderInt = RecyclerView.F(childAt)
            if (childViewHolderInt != null) {
                // Throws when j() is true and o() is false. Otherwise the holder gets a(256)
                // before the raw removal.
                if (childViewHolderInt.j() && !childViewHolderInt.o()) {
                    throw IllegalArgumentException(
                        "called detach on an already detached child " + childViewHolderInt + view.v()
                    )
                }
                childViewHolderInt.a(256)
            }
        }
        RecyclerView.b(view, index)
    }

    fun getChildViewAt(offset: Int): View? {
        val index = toChildIndex(offset)
        val recyclerViewBridge = owner as z
        return recyclerViewBridge.a.getChildAt(index)
    }

    fun getVisibleChildCount(): Int {
        val recyclerViewBridge = owner as z
        val childCount = recyclerViewBridge.a.childCount
        val list = extra as ArrayList<*>
        // Hidden children stay in the ViewGroup, so they are subtracted: 10 children with 3 hidden
        // gives 7.
        return childCount - list.size
    }

    /**
     * A non-zero resource id goes through J4.d_2.n first. If that returns null, or there is no id,
     * this falls back to TypedArray.getColorStateList.
     */
    fun getColorStateList(value: Int): ColorStateList? {
        val array = helper as TypedArray
        if (array.hasValue(value)) {
            val resourceId = array.getResourceId(value, 0)
            if (resourceId != 0) {
                val context = owner as Context
                val colorStateListFromInflation = J4.d_2.n(context, resourceId)
                colorStateListFromInflation?.let { return it }
            }
        }
        return array.getColorStateList(value)
    }

    /**
     * Unlike getColorStateList, a non-zero id returns E3.e_2.m's result even when it is null, with
     * no fallback.
     */
    fun getDrawable(value: Int): Drawable? {
        val array = helper as TypedArray
        if (array.hasValue(value)) {
            val resourceId = array.getResourceId(value, 0)
            if (resourceId != 0) {
                val context = owner as Context
                return E3.e_2.m(context, resourceId)
            }
        }
        return array.getDrawable(value)
    }

    fun getFont(
        attr: Int,
        style: Int,
        target: C?
    ): Typeface? {
        val array = helper as TypedArray
        val resourceId = array.getResourceId(attr, 0)
        if (resourceId != 0) {
            // The TypedValue is created on first use and reused through extra on later calls.
            if (extra == null) {
                extra = TypedValue()
            }
            val typedValue = extra as TypedValue
            val context = owner as Context
            // A restricted context always yields null.
            return if (context.isRestricted) {
                null
            } else {
                V.m.a(
                    context,
                    resourceId,
                    typedValue,
                    style,
                    target,
                    true,
                    false
                )
            }
        }
        return null
    }

    /**
     * Starts at childIndex = index and jumps by the gap between index and childIndex -
     * bucket.b(childIndex). Once the gap is 0, it skips slots where bucket.d is true. If b returns
     * 0 everywhere, index 2 maps to 2. A negative index, or running past childCount, gives -1.
     */
    fun toChildIndex(index: Int): Int {
        var childIndex: Int
        if (index < 0) {
            return -1
        }
        val recyclerViewBridge = owner as z
        val childCount = recyclerViewBridge.a.childCount
        childIndex = index
        while (childIndex < childCount) {
            val bucket = helper as H4.a_2
            val childOffset = index - (childIndex - bucket.b(childIndex))
            if (childOffset == 0) {
                while (bucket.d(childIndex)) {
                    childIndex++
                }
                return childIndex
            }
            childIndex += childOffset
        }
        return -1
    }

    fun getChildAt(index: Int): View? {
        val recyclerViewBridge = owner as z
        return recyclerViewBridge.a.getChildAt(index)
    }

    fun getChildCount(): Int {
        val recyclerViewBridge = owner as z
        return recyclerViewBridge.a.childCount
    }

    /**
     * The child joins the hidden list first. Its prior importance is saved in p, taken from q when
     * q is not -1 and from the view otherwise. 4 is
     * View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS.
     */
    fun hideView(child: View) {
        (extra as ArrayList<Any?>).add(child)
        val bridge = owner as z
        val childTag = RecyclerView.F(child)
        if (childTag != null) {
            if (childTag.q == -1) {
                childTag.p = childTag.a.importantForAccessibility
            } else {
                childTag.p = childTag.q
            }
            val master = bridge.a
            // While master.I() holds, the value goes into q and the holder is queued in G0 instead
            // of being set on the view.
            if (master.I()) {
                childTag.q = 4
                master.G0.add(childTag)
            } else {
                childTag.a.importantForAccessibility = 4
            }
        }
    }

    fun measureChild(
        measurer: P.f_2,
        source: N.d_2,
        measureStrategy: Boolean
    ): Boolean {
        val dimensions = source.c0
        // A single shared boxState is overwritten on every call.
        val boxState = helper as O.b_2
        boxState.a = dimensions[0]
        boxState.b = dimensions[1]
        boxState.c = source.l()
        boxState.d = source.i()
        boxState.i = false
        boxState.j = measureStrategy
        val hasFixedWidth = boxState.a == 3
        val hasFixedHeight = boxState.b == 3
        val hasMatchConstraints = hasFixedWidth && source.L > 0.0f
        val hasDimensionRatio = hasFixedHeight && source.L > 0.0f
        val mList = source.l
        // A code of 3 with positive source.L and a matching entry of 4 is passed to the measurer
        // as 1.
        if (hasMatchConstraints && mList[0] == 4) {
            boxState.a = 1
        }
        if (hasDimensionRatio && mList[1] == 4) {
            boxState.b = 1
        }
        measurer.a(source, boxState)
        source.y(boxState.e)
        source.v(boxState.f)
        source.w = boxState.h
        source.P = boxState.g
        source.w = (source.P > 0)
        // Cleared after measuring so the flag does not carry into the next call through the shared
        // boxState.
        boxState.j = false
        return boxState.i
    }

    /**
     * The TypedArray cannot be used after recycle(), so getColorStateList, getDrawable and getFont
     * must not be called afterwards.
     */
    fun recycleAttributes() {
        val attr = helper as TypedArray
        attr.recycle()
    }

    /**
     * Q and R are zeroed while y and v apply the new size, then restored with negatives clamped to
     * 0. A saved -5 comes back as 0.
     */
    fun resetLayout(container: N.e_2, w: Int, h: Int) {
        val paddingLeft = container.Q
        val paddingTop = container.R
        container.Q = 0
        container.R = 0
        container.y(w)
        container.v(h)
        container.Q = if (paddingLeft < 0) 0 else paddingLeft
        container.R = if (paddingTop < 0) 0 else paddingTop
        (extra as N.e_2).E()
    }

    override fun toString(): String {
        return when (kind) {
            5 -> (helper as H4.a_2).toString() + ", hidden list:" + (extra as ArrayList<*>).size
            else -> super.toString()
        }
    }

    /**
     * A child that is not in the hidden list is left untouched. Otherwise p is restored, directly
     * or through q and G0, and then reset to 0.
     */
    fun unhideView(child: View) {
        val isRemoved = (extra as ArrayList<*>).remove(child)
        if (isRemoved) {
            val recyclerViewBridge = owner as z
            val childTag = RecyclerView.F(child)
            if (childTag != null) {
                val oldImportance = childTag.p
                val master = recyclerViewBridge.a
                if (master.I()) {
                    childTag.q = oldImportance
                    master.G0.add(childTag)
                } else {
                    childTag.a.importantForAccessibility = oldImportance
                }
                childTag.p = 0
            }
        }
    }
}
