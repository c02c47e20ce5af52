package com.dalnolix.connections.main.data.network

import A8.h_2
import A8.k_2
import A8.o_2
import A8.r_2

import C8.b_2

class ContentResponse_FlowsResponseJsonAdapter(
  moshi: r_2
) : h_2<ContentResponse.FlowsResponse>() {
  /**
   * Each name's index here is its branch number in b, and the same names are the keys written by
   * i, so a reorder needs both updated.
   */
  private val options: k_2.a_2 = k_2.a_2.a("overview", "dashboard",
      "enableConnection", "deleteConnection", "renewConnection", "giveFeedback")

  /**
   * One adapter serves all six fields because they share a type.
   */
  private val screenContentResponseAdapter:
      h_2<ScreensContentResponse.ScreenContentResponse> =
      moshi.f(ScreensContentResponse.ScreenContentResponse::class.java, emptySet(), "overview")

  override fun b(reader: k_2): ContentResponse.FlowsResponse {
    reader.f()
    var overview: ScreensContentResponse.ScreenContentResponse? = null
    var dashboard: ScreensContentResponse.ScreenContentResponse? = null
    var enable: ScreensContentResponse.ScreenContentResponse? = null
    var delete: ScreensContentResponse.ScreenContentResponse? = null
    var renew: ScreensContentResponse.ScreenContentResponse? = null
    var feedback: ScreensContentResponse.ScreenContentResponse? = null
    // A repeated key overwrites the earlier value, so the last one read wins.
    while (reader.p()) {
      when (reader.d0(options)) {
        // A key present with a null value throws here, naming both the property and its JSON key.
        0 ->
          overview = screenContentResponseAdapter.b(reader) ?: throw b_2.w("overview", "overview",
              reader)

        1 ->
          dashboard = screenContentResponseAdapter.b(reader) ?: throw b_2.w("dashboard",
              "dashboard", reader)

        2 ->
          enable = screenContentResponseAdapter.b(reader) ?: throw b_2.w("enable",
              "enableConnection", reader)

        3 ->
          delete = screenContentResponseAdapter.b(reader) ?: throw b_2.w("delete",
              "deleteConnection", reader)

        4 ->
          renew = screenContentResponseAdapter.b(reader) ?: throw b_2.w("renew",
              "renewConnection", reader)

        5 ->
          feedback = screenContentResponseAdapter.b(reader) ?: throw b_2.w("feedback",
              "giveFeedback", reader)

        -1 -> {
          reader.E0()
          reader.F0()
        }
      }
    }
    reader.i()

    // A variable is still null here only if its key never appeared, since every branch throws on
    // null.
    return ContentResponse.FlowsResponse(
      overview = overview ?: throw b_2.o("overview", "overview", reader),
      dashboard = dashboard ?: throw b_2.o("dashboard", "dashboard",
          reader),
      enable = enable ?: throw b_2.o("enable", "enableConnection", reader),
      delete = delete ?: throw b_2.o("delete", "deleteConnection", reader),
      renew = renew ?: throw b_2.o("renew", "renewConnection",
          reader),
      feedback = feedback ?: throw b_2.o("feedback",
          "giveFeedback", reader)
    )
  }

  /**
   * Null is rejected rather than written. All six keys are always written, in the same order as
   * options.
   */
  override fun i(writer: o_2, value: ContentResponse.FlowsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.h()
    writer.K("overview")
    screenContentResponseAdapter.i(writer, value.overview)
    writer.K("dashboard")
    screenContentResponseAdapter.i(writer, value.dashboard)
    writer.K("enableConnection")
    screenContentResponseAdapter.i(writer, value.enable)
    writer.K("deleteConnection")
    screenContentResponseAdapter.i(writer, value.delete)
    writer.K("renewConnection")
    screenContentResponseAdapter.i(writer, value.renew)
    writer.K("giveFeedback")
    screenContentResponseAdapter.i(writer, value.feedback)
    writer.x()
  }

  /**
   * 51 is the exact length: 21 for "GeneratedJsonAdapter(", 29 for the type name and 1 for ")".
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("ContentResponse.FlowsResponse").append(')')
    }
}
