/*
 * Loads the study material for the current uid whenever the view is created. It fills two lists
 * from one reply, PDF notes and syllabus, each with its own StudyMaterialAdapter. openUrl builds a
 * click listener bound to one of those lists, so a position from either adapter indexes the right
 * list. The listener opens that item's url with ACTION_VIEW. Errors are only logged, which leaves
 * both lists empty.
 */
package com.jalrivo.appv1.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.jalrivo.appv1.adapter.StudyMaterialAdapter
import com.jalrivo.appv1.databinding.FragmentMoreBinding
import com.jalrivo.appv1.model.StudyMaterialModel
import com.jalrivo.appv1.utils.ApiConstants.getStudyMaterial_api
import com.jalrivo.appv1.utils.MyOnClickListener
import com.jalrivo.appv1.utils.SharedPrefsManager.getUid
import com.jalrivo.appv1.utils.Utils
import org.json.JSONObject

/** The More page: the study material, PDF notes and syllabus; a tap opens the file's link. */
class MoreFragment : Fragment() {
    /**
     * Replaced each time onCreateView runs, and the request callback uses whichever binding is
     * current when the reply arrives.
     */
    lateinit var binding: FragmentMoreBinding

    companion object {
        fun newInstance(): MoreFragment = MoreFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMoreBinding.inflate(inflater, container, false)
        // Called on every view creation, so coming back to the page sends the request again.
        getStudyMaterial()
        return binding.root
    }

    private fun getStudyMaterial() {
        // Runs inside onCreateView, where the fragment is attached, so requireActivity has an
        // activity to return.
        val jsonObject = JSONObject().put("uid", getUid(requireActivity()))
        Utils.post(requireActivity(), getStudyMaterial_api, jsonObject, StudyMaterialModel::class.java,
            object : ParsedRequestListener<StudyMaterialModel?> {
                override fun onResponse(response: StudyMaterialModel?) {
                    // A null reply or missing data leaves both lists without adapters.
                    val material = response?.dataDecrypted ?: return
                    val context = binding.root.context
                    // false selects the PDF-notes layout and true the syllabus layout, and each
                    // listener is built over the same list its adapter shows.
                    binding.pdfNotesRV.adapter = StudyMaterialAdapter(context, material.pdf_notes, false, openUrl(material.pdf_notes))
                    binding.syllabusRV.adapter = StudyMaterialAdapter(context, material.syllabus, true, openUrl(material.syllabus))
                }

                override fun onError(anError: ANError) {
                    Log.d("MyTag", "onError: " + anError.errorDetail)
                }
            })
    }

    private fun openUrl(dataList: ArrayList<StudyMaterialModel.MaterialData>) = object : MyOnClickListener {
        override fun onClick(data: Any) {
            // The system picks the app that opens the url, based on what the url points to.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(dataList[data as Int].url)))
        }
    }
}
