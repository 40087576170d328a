/*
 * Inflates the binding class of each listed layout, then checks that binding a view which lacks a
 * required child fails and names that child's id.
 */
package com.jalrivo.appv1

import android.view.LayoutInflater
import android.widget.FrameLayout
import com.jalrivo.appv1.databinding.LayoutPdfNotesBinding
import com.jalrivo.appv1.databinding.LayoutPreviewVideosBinding
import com.jalrivo.appv1.databinding.LayoutQuestionsPagerBinding
import com.jalrivo.appv1.databinding.LayoutSyllabusBinding
import com.jalrivo.appv1.databinding.LayoutVideoCategoryBinding
import com.jalrivo.appv1.databinding.LayoutVideoItemBinding
import com.jalrivo.appv1.databinding.LayoutWalletItemBinding
import com.jalrivo.appv1.databinding.ViewImageSliderBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    @Test
    fun givenBindingsFindEveryViewOfTheirLayoutOrNameTheFirstMissing() {
        val context = RuntimeEnvironment.getApplication()
        val inflater = LayoutInflater.from(context)
        val questions = LayoutQuestionsPagerBinding.inflate(inflater)
        // This layout's root is itself the mainContainer view, so both fields point to one object.
        assertSame(questions.root, questions.mainContainer)
        val notes = LayoutPdfNotesBinding.inflate(inflater)
        assertSame(notes.root, notes.container)
        // These only need to inflate without throwing; a layout lacking a view its binding
        // requires would fail here.
        LayoutPreviewVideosBinding.inflate(inflater)
        LayoutSyllabusBinding.inflate(inflater)
        LayoutVideoCategoryBinding.inflate(inflater)
        LayoutVideoItemBinding.inflate(inflater)
        LayoutWalletItemBinding.inflate(inflater)
        ViewImageSliderBinding.inflate(inflater)
        // A bare FrameLayout has none of the wallet row's views, so bind stops at the first one it
        // looks for, coinsImg, and throws a NullPointerException naming it.
        val error = assertThrows(NullPointerException::class.java) { LayoutWalletItemBinding.bind(FrameLayout(context)) }
        assertEquals("Missing required view with ID: com.jalrivo.appv1:id/coinsImg", error.message)
    }
}
