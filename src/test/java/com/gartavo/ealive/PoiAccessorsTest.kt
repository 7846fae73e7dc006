/*
 * Exercises four xlsx accessor classes on one real POI CTRst: two runs are written, then one is
 * replaced and one removed. The outcome is checked both through the counter and through the
 * CTRst's rArray directly.
 */
package com.gartavo.ealive

import app.xlsx.accessors.RstAccessor
import app.xlsx.accessors.RstConsumer
import app.xlsx.accessors.RstCounter
import app.xlsx.accessors.RstRemover
import org.junit.Assert.assertEquals
import org.junit.Test
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTRElt
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTRst
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTRstImpl

/** The XmlBeans accessors of a shared-string item, one of each shape, on a real POI CTRst. */
class PoiAccessorsTest {
    @Test
    fun insertSetGetRemoveCount() {
        val rst = CTRst.Factory.newInstance() as CTRstImpl
        val runs = RstCounter(rst, 1)
        (RstAccessor(rst, 3).apply(0) as CTRElt).t = "a"
        (RstAccessor(rst, 3).apply(1) as CTRElt).t = "b"
        // Two apply calls produced two runs, a then b.
        assertEquals(2, runs.get())

        val c = CTRElt.Factory.newInstance().apply { t = "c" }
        // Setting index 0 replaces a with c rather than inserting, as the count of 1 below shows.
        RstConsumer(rst, 1).accept(0, c)
        // Removing index 1 drops b, leaving only c.
        RstRemover(rst, 1).accept(1)

        assertEquals(1, runs.get())
        assertEquals("c", (RstAccessor(rst, 2).apply(0) as CTRElt).t)
        // Read straight from the POI object, independent of the accessors.
        assertEquals(listOf("c"), rst.rArray.map { it.t })
    }
}
