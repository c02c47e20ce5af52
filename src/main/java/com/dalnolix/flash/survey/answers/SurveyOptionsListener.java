/*
 * A single callback that receives the selected options as strings.
 */
package com.dalnolix.flash.survey.answers;

import java.util.List;

public interface SurveyOptionsListener {
	void onOptionsSelected(List<String> selectedOptions);

}
