/*
 * Decrypts the response data into two lists, pdf_notes and syllabus, each made of MaterialData
 * entries with a title, image and url.
 */
package com.jalrivo.appv1.model

class StudyMaterialModel : BaseModel() {
    val dataDecrypted: StudyMaterialData?
        get() = decryptData(StudyMaterialData::class.java)

    class StudyMaterialData(var pdf_notes: ArrayList<MaterialData>, var syllabus: ArrayList<MaterialData>)

    class MaterialData(var title: String?, var image: String?, var url: String?)
}
