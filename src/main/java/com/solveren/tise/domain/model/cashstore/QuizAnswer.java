/*
 * Holds one answer to a quiz question (question id, chosen choice id, free text and file URL) and
 * lets Android pass it between components as a Parcelable. writeToParcel writes the four strings
 * in a fixed order, and the Parcel constructor reads them back in that same order.
 */
package com.solveren.tise.domain.model.cashstore;

import android.os.Parcel;
import android.os.Parcelable;

public class QuizAnswer implements Parcelable {
    private String questionId;
    private String choiceId;
    private String text;
    private String fileUrl;

    public QuizAnswer(String questionId, String choiceId, String text, String fileUrl) {
        this.questionId = questionId;
        this.choiceId = choiceId;
        this.text = text;
        this.fileUrl = fileUrl;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Reordering either side
     * alone would put values into the wrong fields.
     */
    protected QuizAnswer(Parcel in) {
        questionId = in.readString();
        choiceId = in.readString();
        text = in.readString();
        fileUrl = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild QuizAnswer objects and arrays from a
     * Parcel.
     */
    public static final Creator<QuizAnswer> CREATOR = new Creator<QuizAnswer>() {
        @Override
        public QuizAnswer createFromParcel(Parcel in) {
            return new QuizAnswer(in);
        }

        @Override
        public QuizAnswer[] newArray(int size) {
            return new QuizAnswer[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(questionId);
        dest.writeString(choiceId);
        dest.writeString(text);
        dest.writeString(fileUrl);
    }

    // Getters
    public String getQuestionId() { return questionId; }
    public String getChoiceId() { return choiceId; }
    public String getText() { return text; }
    public String getFileUrl() { return fileUrl; }
}
