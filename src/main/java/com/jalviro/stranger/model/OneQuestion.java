/*
 * Models one question set parsed from JSON: basic info (set id, type and an introduction text),
 * questions keyed by their id and answers keyed by their own id. parseJson reads basicInfo first
 * and then fills both maps through the two private helpers, and each helper logs and skips an
 * element that fails to parse. ListResult2 builds one of these for each element of its list array.
 */
package com.jalviro.stranger.model;

import com.jalviro.log.Logger;
import com.jalviro.utils.JsonUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class OneQuestion extends BaseResult implements Serializable {

    private int type;
    private String quotation;
    /**
     * -1 marks a set whose id was not read; it stays -1 when basicInfo is absent, and -1 is also
     * the fallback passed for qSetId.
     */
    private long questionSetId = -1;
    /**
     * TreeMap keeps questions in ascending qId order; a later question with the same qId replaces
     * the earlier one.
     */
    private Map<Long, Question> questions = new TreeMap<Long, Question>();
    /**
     * HashMap keeps no order; a later answer with the same id replaces an earlier one.
     */
    private Map<String, Answer> answers = new HashMap<String, Answer>();

    private void parseQuestions(JSONArray jsonArray) {
        if (jsonArray != null ) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject object = jsonArray.getJSONObject(i);
                    Question question = new Question();
                    question.parseJson(object);

                    questions.put(new Long(question.getQId()), question);
                } catch (Exception e) {
                    Logger.debug("FamiliarStranger",
                            "OneQuestion parseQuestions() e | " + e.toString(),
                            e);
                }
            }
        }
    }
    private void parseAnswers(JSONArray jsonArray) {
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    Answer answer = new Answer();
                    answer.parseJson(jsonObject);

                    answers.put(answer.getId(), answer);
                } catch (Exception e) {
                    Logger.debug("FamiliarStranger",
                            "OneQuestion parseAnswers() e | " + e.toString(),
                            e);
                }
            }
        }
    }

    public OneQuestion() {
    }


    public long getQuestionSetId() {
        return questionSetId;
    }

    @Override
    public void parseJson(JSONObject jsonObject) {
        super.parseJson(jsonObject);

        JSONObject basicInfo = JsonUtils.getJsonObject(jsonObject,"basicInfo", (JSONObject)null );
        // Without basicInfo, type keeps 0 and quotation stays null instead of an empty string.
        if (basicInfo != null) {
            questionSetId = JsonUtils.getLong(basicInfo, "qSetId", (long)-1);
            type = JsonUtils.getInt(basicInfo, "type",0);
            quotation = JsonUtils.getString(basicInfo,"intruduction", "");
        }

        // Neither map is cleared here, so a second parseJson merges the new entries into the ones
        // already held.
        parseQuestions(JsonUtils.getJsonArray(jsonObject, "questions", (JSONArray) null));
        parseAnswers(JsonUtils.getJsonArray(jsonObject, "answers", (JSONArray) null));
    }

    public int getType() {
        return type;
    }

    public String getQuotation() {
        return quotation;
    }

    public Map<Long, Question> getQuestions() {

        return questions;
    }

    public Map<String, Answer> getAnswers() {

        return answers;
    }


    @Override
    public String toString() {
        return "OneQuestion{" +
                "id=" + questionSetId +
                ", type=" + type +
                ", quotation='" + quotation + '\'' +
                ", questionsList=" + questions.toString() +
                ", answersList=" + answers.toString() +
                '}';
    }


}
