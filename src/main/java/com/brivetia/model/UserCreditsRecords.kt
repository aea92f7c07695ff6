/*
 * Serializable models for a page of credit records, where each record embeds the full Code it
 * refers to; total is a plain field that nothing here ties to records.size.
 */
package com.brivetia.model

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserCreditsRecords(
    val records: List<Record>,
    val total: Int,
) {
    /**
     * SerialName maps snake_case JSON keys to these properties; with no defaults or nullable
     * types, every key must be present when decoding.
     */
    @Serializable
    data class Record(
        val amount: Int,
        val code: Code,
        @SerialName("created_at") val createdAt: Instant,
        val id: String,
        @SerialName("operator_id") val operatorId: String,
        val remark: String,
        @SerialName("task_id") val taskId: String,
        @SerialName("user_email") val userEmail: String,
        @SerialName("user_id") val userId: String,
        @SerialName("user_phone") val userPhone: String,
    )

    /**
     * Code has its own amount and operatorId, separate from those on its Record.
     */
    @Serializable
    data class Code(
        val amount: Int,
        val code: String,
        @SerialName("code_type") val codeType: String,
        @SerialName("credit_type") val creditType: String,
        @SerialName("operator_id") val operatorId: String,
        val rank: Int,
        val reason: String,
        val remark: String,
        val rule: String,
        val state: String,
    )
}
