/*
 * Helper for a quiz-taking screen that turns server question data into a flat list, numbers the
 * questions and keeps the user's answers in the "yaoguo_measure" SharedPreferences store.
 * getAllQuestion groups questions by category behind one description row per tab. One of the
 * setQuestionOrder variants then numbers the real questions and writes one answer entry per
 * question, together with paper metadata, into the store. saveSubmitAnswer and saveSubmitUncertain
 * each change one entry and rewrite the whole JSON array, and hasRecord, isAllDone and
 * countDuration read it back. The class also keeps a per-id height map and builds the day/night
 * popup for the screen.
 */
package com.mitevan.quizbank.common.measure.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.mitevan.lib_basic.NightModeManager;
import com.mitevan.quizbank.common.measure.activity.MeasureActivity;
import com.mitevan.quizbank.common.measure.adapter.MeasureAdapter;
import com.mitevan.quizbank.common.measure.bean.MeasureQuestionBean;
import com.mitevan.quizbank.common.measure.bean.MeasureSubmitBean;
import com.mitevan.quizbank.common.measure.bean.MeasureTabBean;
import com.mitevan.quizbank.common.measure.netdata.MaterialNewBean;
import com.mitevan.quizbank.common.measure.netdata.MeasureNewEntireResp;
import com.mitevan.quizbank.common.measure.netdata.QuestionNewBean;
import com.dorvolio.enssilibrary.util.ContextUtil;
import com.dorvolio.medical.health.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance is tied to one screen context; the public paper fields must be set before the
 * ordering methods run, because saveSubmitPaperInfo and saveUserAnswerCache write them into the
 * store.
 */
public class MeasureModeDelegate {
    /**
     * Written to "cache_paper_id" and compared against the stored id to decide whether saved
     * answers belong to the current paper.
     */
    public int mPaperId;
    private Context mContext;
    /**
     * Created lazily by saveFinalHeight, so it stays null until the first height is stored.
     */
    private SparseIntArray mFinalHeightMap;
    /**
     * Written to "cache_mock_id" by every saveUserAnswerCache call, not only when the mock id
     * changes.
     */
    public int mMockId;
    public String mCareerId;
    public String mMockTime;
    public String mPaperType;
    private int feedbackTag = 0;
    private LinearLayout mtextSizeLl;
    private LinearLayout mFeedbackLl;
    /**
     * Persisted as "cache_redo" and read back through getCacheRedo.
     */
    public boolean mRedo;
    private RadioButton mDaytimeModeRb;
    private RadioButton mNightModeRb;
    private PopupWindow mMeasureStylePop;
    private PopupWindow mMeasureTextSizePop;
    private TextView mBigSizeTv;
    private TextView mMiddleSizeTv;
    private TextView mSmallSizeTv;
    private TextView mTextSizeSubmitTv;

    public MeasureModeDelegate(Context context) {
        this.mContext = context;
    }

    /**
     * Returns null when any of the tab, question or material lists is missing, and an empty list
     * when none of the question groups matches a tab. Questions with no matching tab are left out
     * of the result.
     */
    protected List<QuestionNewBean> getAllQuestion(MeasureNewEntireResp measureEntireResp) {

        List<QuestionNewBean> allItems = new ArrayList<>();
        List<MeasureTabBean> tabs = measureEntireResp.getCategorys();
        List<QuestionNewBean> questions = measureEntireResp.getQuestions();
        List<MaterialNewBean> materials = measureEntireResp.getMaterials();

        if (!(tabs != null && questions != null && materials != null)) {
            return null;
        }

        // Sorts in place by descending category so that questions of one category sit next to each
        // other; the grouping loop below only splits where the category changes.
        Collections.sort(questions, new Comparator<QuestionNewBean>() {
            @Override
            public int compare(QuestionNewBean lhs, QuestionNewBean rhs) {
                return rhs.getCategory() - lhs.getCategory();
            }
        });

        List<List<QuestionNewBean>> questionCategory = new ArrayList<>();
        List<QuestionNewBean> tempQuestions = null;

        // Cuts the sorted list into runs of equal category. Example with categories [3,3,1]: i=0
        // starts [q0], i=1 adds q1, i=2 sees a change, stores [q0,q1] and starts [q2], which is
        // stored because it is the last item. Every group built this way has at least one
        // question.
        for (int i = 0; i < questions.size(); i++) {
            QuestionNewBean curQuestion = questions.get(i);

            int pos = i - 1;

            if (i == 0) {
                tempQuestions = new ArrayList<>();
                tempQuestions.add(curQuestion);

                // With a single question the else branch never runs, so the only group has to be
                // stored here.
                if (questions.size() == 1) {
                    questionCategory.add(tempQuestions);
                }
            } else {
                QuestionNewBean preQuestion = questions.get(pos);

                if (curQuestion.getCategory() != preQuestion.getCategory()) {
                    questionCategory.add(tempQuestions);
                    tempQuestions = new ArrayList<>();
                }
                tempQuestions.add(curQuestion);

                if (i == questions.size() - 1) {
                    questionCategory.add(tempQuestions);
                }
            }

            // Scans every material, so if several share the id the last match wins.
            if (curQuestion.getMaterial() > 0) {
                for (MaterialNewBean material : materials) {
                    if (curQuestion.getMaterial() == material.getId()) {
                        curQuestion.setMaterial_content(material.getMaterial());
                    }
                }
            }

            // Runs after the material lookup, so a subjective material replaces any content found
            // there.
            if (!TextUtils.isEmpty(curQuestion.getSubjective_material())) {
                curQuestion.setMaterial_content(curQuestion.getSubjective_material());
            }
        }


        // Output follows the order of the tabs, not the sort order. Example: tabs [A id 1, B id 3]
        // and groups [[q0,q1] category 3, [q2] category 1] give descA, q2, descB, q0, q1, with A
        // at position 0 and B at position 2.
        for (int i = 0, size = tabs.size(); i < size; i++) {
            MeasureTabBean tab = tabs.get(i);

            if (tab == null) {
                continue;
            }

            for (int j = 0; j < questionCategory.size(); j++) {
                List<QuestionNewBean> questionItem = questionCategory.get(j);

                if (questionItem != null && questionItem.size() >= 0) {
                    // Only the first question of the group is matched against the tab and gets the
                    // category name.
                    QuestionNewBean question = questionItem.get(0);

                    if (tab.getId() == question.getCategory()) {
                        question.setCategory_name(tab.getName());
                        // Records where the tab's description row sits in the flat list;
                        // getTabPositionScrollTo relies on these positions.
                        tab.setPosition(allItems.size());

                        // Synthetic row that heads the category; the ordering methods skip it when
                        // numbering and when building answer entries.
                        QuestionNewBean questionDesc = new QuestionNewBean();
                        questionDesc.setDesc(true);
                        questionDesc.setCategory_name(tab.getName());
                        questionDesc.setDescPosition(i);

                        allItems.add(questionDesc);
                        allItems.addAll(questionItem);
                    }
                }
            }
        }

        return allItems;
    }

    /**
     * The caller passes how many description rows are in the list. Every non-null item gets its
     * list index, but only real questions get a 1-based order and the shared total. Example:
     * [desc, q, q, desc, q] with descQuestionCount 2 gives total 3, orders 1, 2, 3 and indices 1,
     * 2, 4.
     */
    public List<QuestionNewBean> setMockQuestionOrderNew(List<QuestionNewBean> questions, int descQuestionCount,
                                                         int paperId, String paperType) {
        if (questions == null) {
            return new ArrayList<>();
        }
        int allQuestionCount = 0;
        int questionCount = questions.size();
        // The total is the list size minus the description rows passed in, so a wrong count gives
        // every question a wrong total.
        allQuestionCount = allQuestionCount + (questionCount - descQuestionCount);
        int questionIndex = 0;
        List<MeasureSubmitBean> submitItems = new ArrayList<>();

        boolean isNewQuestion; // 是否是新题
        // 判断是否有缓存
        int cache_paperId;
        // Stored answers are reused only when a non-zero paper id is stored and it equals paperId;
        // otherwise a fresh blank entry is built for every question.
        if ((cache_paperId = getCachePaperId()) != 0 && cache_paperId == paperId) {
            isNewQuestion = false;
            submitItems = getUserAnswerCache();
            // A matching paper id with an empty answer store is handled like a new paper.
            if (submitItems == null || submitItems.size() == 0) {
                isNewQuestion = true;
                submitItems = new ArrayList<>();
            }
        } else {
            // 无缓存或paperId不同
            isNewQuestion = true;
        }
        for (int j = 0; j < questionCount; j++) {
            QuestionNewBean question;
            question = questions.get(j);

            if (question == null) {
                continue;
            }
            question.setQuestionIndex(j);
            if (question.isDesc()) {
                continue;
            }
            question.setQuestionOrder(++questionIndex);
            question.setQuestionAmount(allQuestionCount);
            questions.set(j, question);

            // Entries are appended in question order, so the entry for a question sits at its
            // order minus one; saveSubmitAnswer and saveSubmitUncertain use that index.
            if (isNewQuestion) {
                MeasureSubmitBean submitBean = new MeasureSubmitBean();
                submitBean.setId(question.getId());
                submitBean.setCategory(question.getCategory());
                submitBean.setNote_ids(question.getNotes());
                // Only in institution papers are category 6 questions flagged subjective, which
                // keeps them out of the count in isAllDone.
                if (isInstitutionMock(paperType)) {
                    //如果是院校模考的论述题
                    if (question.getCategory() == 6) {
                        submitBean.setSubjective(true);
                    }
                }
                submitItems.add(submitBean);
            }
        }
        // Writes the paper fields of this instance, not the paperId argument, and then rewrites
        // the answer store even when the stored answers were reused.
        saveSubmitPaperInfo();
        saveUserAnswerCache(submitItems);
        return questions;
    }

    /**
     * Same numbering and cache reuse as setMockQuestionOrderNew, but for the other bean type,
     * compared against mPaperId and without subjective flags.
     */
    protected List<MeasureQuestionBean> setMockQuestionOrder(List<MeasureQuestionBean> questions, int descQuestionCount) {
        if (questions == null) {
            return new ArrayList<>();
        }

        int allQuestionCount = 0;
        int questionCount = questions.size();
        allQuestionCount = allQuestionCount + (questionCount - descQuestionCount);

        int questionIndex = 0;
        List<MeasureSubmitBean> submitItems = new ArrayList<>();

        boolean isNewQuestion; // 是否是新题
        // 判断是否有缓存
        int cache_paperId;
        // Zero is the "no paper" value left by clearUserAnswerCache and by the preference default.
        if ((cache_paperId = getCachePaperId()) != 0 && cache_paperId == mPaperId) {
            isNewQuestion = false;
            submitItems = getUserAnswerCache();
            if (submitItems == null || submitItems.size() == 0) {
                // 作为之后存储空结果集
                isNewQuestion = true;
                submitItems = new ArrayList<>();
            }
        } else {
            // 无缓存或paperId不同
            isNewQuestion = true;
        }

        for (int j = 0; j < questionCount; j++) {
            MeasureQuestionBean question;
            question = questions.get(j);

            if (question == null) {
                continue;
            }

            question.setYgQuestionIndex(j);
            if (question.isYgDesc()) {
                continue;
            }

            question.setYgQuestionOrder(++questionIndex);
            question.setYgQuestionAmount(allQuestionCount);
            questions.set(j, question);

            if (isNewQuestion) {
                MeasureSubmitBean submitBean = new MeasureSubmitBean();
                submitBean.setId(question.getYgQuestionId());
                submitBean.setCategory(question.getCategory_id());
                submitBean.setNote_ids(question.getNote_ids());
                submitItems.add(submitBean);
            }
        }

        //存储试卷信息
        saveSubmitPaperInfo();
        //初始化缓存
        saveUserAnswerCache(submitItems);

        return questions;
    }

    /**
     * Unlike the mock variants it never reads the store, so calling it replaces any saved answers
     * with blank entries. It also copies each question's subjective flag and score into its entry.
     */
    protected List<MeasureQuestionBean> setQuestionOrder(List<MeasureQuestionBean> questions, int descQuestionCount) {
        if (questions == null) {
            return new ArrayList<>();
        }

        int allQuestionCount = 0;
        int questionCount = questions.size();
        allQuestionCount = allQuestionCount + (questionCount - descQuestionCount);

        int questionIndex = 0;
        List<MeasureSubmitBean> submitItems = new ArrayList<>();

        for (int j = 0; j < questionCount; j++) {
            MeasureQuestionBean question;
            question = questions.get(j);

            if (question == null) {
                continue;
            }

            question.setYgQuestionIndex(j);
            if (question.isYgDesc()) {
                continue;
            }

            question.setYgQuestionOrder(++questionIndex);
            question.setYgQuestionAmount(allQuestionCount);
            questions.set(j, question);

            MeasureSubmitBean submitBean = new MeasureSubmitBean();
            submitBean.setSubjective(question.isSubjective());
            submitBean.setId(question.getYgQuestionId());
            submitBean.setCategory(question.getCategory_id());
            submitBean.setNote_ids(question.getNote_ids());
            // saveUserAnswerCache writes no score field, so the score exists only on the list
            // passed in, not in the stored JSON.
            submitBean.setYgScore(question.getYgScore());
            submitItems.add(submitBean);
        }

        //存储试卷信息
        saveSubmitPaperInfo();
        //初始化缓存
        saveUserAnswerCache(submitItems);

        return questions;
    }
    /**
     * True as soon as any stored entry has a non-empty answer; an empty or unreadable store gives
     * false.
     */
    protected boolean hasRecord(){

        List<MeasureSubmitBean> userAnswerCacheList =getUserAnswerCache();

        if (userAnswerCacheList==null){
            return false;
        }
        for (MeasureSubmitBean bean:userAnswerCacheList){

            if (bean==null){
                continue;
            }
            if (bean.getAnswer().length()>0){
                return true;
            }
        }
        return false;
    }

    /**
     * Counts answered entries that are not subjective and compares them with the number of entries
     * that are not subjective. Example: 5 entries with 1 subjective need 4 answered objective
     * entries. An empty store gives 0 == 0 and so returns true.
     */
    protected boolean isAllDone() {
        List<MeasureSubmitBean> userAnswerCacheList = getUserAnswerCache();

        if (userAnswerCacheList == null) {
            return false;
        }

        int questionSize = userAnswerCacheList.size();
        int questionIndex = 0;
        int isSubjective = 0;
        for (MeasureSubmitBean bean : userAnswerCacheList) {

            if (bean == null) {
                continue;
            }
            if (bean.getAnswer().length() > 0) {
                if (!bean.isSubjective()) {
                    questionIndex++;
                }
            }
            if (bean.isSubjective()) {
                isSubjective++;
            }
        }
        return questionIndex == questionSize - isSubjective ? true : false;
    }

    /**
     * 存储条目信息
     */
    public static SharedPreferences getMeasureCache() {
        // Always uses the application-wide context from ContextUtil, so each call reaches the same
        // preferences file.
        return ContextUtil.getContext().getSharedPreferences("yaoguo_measure", Context.MODE_PRIVATE);
    }

    /**
     * 存储条目信息
     */
    public static SharedPreferences getMeasureCache(Context context) {
        // The context argument is ignored; this behaves exactly like the overload without
        // arguments.
        return ContextUtil.getContext().getSharedPreferences("yaoguo_measure", Context.MODE_PRIVATE);
    }

    /**
     * Serialises the whole list into one JSON array under "cache_user_answer". Null entries are
     * dropped, so later positions move down by one in the stored copy. Returns the input list, or
     * null for null input without writing anything.
     */
    protected List<MeasureSubmitBean> saveUserAnswerCache(List<MeasureSubmitBean> userAnswerList) {
        if (userAnswerList == null) {
            return null;
        }

        JSONArray jsonArray = new JSONArray();
        for (MeasureSubmitBean bean : userAnswerList) {
            if (bean == null) {
                continue;
            }

            // If a put fails, the exception is caught and the partly filled object is still
            // appended.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("id", bean.getId());
                jsonObject.put("category", bean.getCategory());
                jsonObject.put("answer", bean.getAnswer());
                jsonObject.put("is_right", bean.getIs_right());
                jsonObject.put("isSubjective", bean.isSubjective());
                jsonObject.put("uncertain", bean.isUncertain());
                //剩余时间
                jsonObject.put("surplusDuration", bean.getSurplusDuration());

                List<Integer> note_ids = bean.getNote_ids();
                // An entry without notes is written with an empty array, because
                // getUserAnswerCache requires the "note_ids" key.
                JSONArray jsonArray1 = new JSONArray();
                if (note_ids != null) {
                    for (Integer id : note_ids) {
                        jsonArray1.put(id);
                    }
                }
                jsonObject.put("note_ids", jsonArray1);
                jsonObject.put("duration", bean.getDuration());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(jsonObject);
        }

        SharedPreferences measureCache = getMeasureCache();
        SharedPreferences.Editor edit = measureCache.edit();
        edit.putString("cache_user_answer", jsonArray.toString());
        edit.putInt("cache_mock_id", mMockId);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a getUserAnswerCache call that follows sees the new data.
        edit.apply();
        return userAnswerList;
    }

    // 清除测评缓存
    public static void clearUserAnswerCache(Context context) {
        // Resets the keys to zero, empty or false instead of removing them; the readers treat
        // these values as "no cache". The context argument is not used.
        SharedPreferences cache = getMeasureCache();
        SharedPreferences.Editor editor = cache.edit();

        editor.putInt("cache_paper_id", 0);
        editor.putInt("cache_mock_id", 0);
        editor.putString("cache_paper_type",  "");
        editor.putString("cache_user_answer", "");
        editor.putBoolean("cache_redo", false);
        editor.putString("cache_career_id", "");
        editor.putString("cache_mock_time", "");
        editor.putString("cache_paper_name", "");
        editor.putInt("pastTime",0);
        editor.apply();
    }

    /**
     * String.valueOf turns a null paper type into the text "null" rather than leaving it empty.
     */
    protected void saveSubmitPaperInfo(){
        SharedPreferences measureCache = getMeasureCache();
        SharedPreferences.Editor edit = measureCache.edit();
        edit.putInt("cache_paper_id",mPaperId);
        edit.putString("cache_paper_type", String.valueOf(mPaperType));
        edit.putBoolean("cache_redo", mRedo);
        edit.putString("cache_career_id", mCareerId);
        edit.putString("cache_mock_time", mMockTime);
        edit.apply();
    }

    /**
     * Every key written by saveUserAnswerCache must be present with the right type. On the first
     * bad entry the JSONException is caught and the entries parsed before it are returned. An
     * empty stored string gives an empty list.
     */
    public static List<MeasureSubmitBean> getUserAnswerCache() {
        SharedPreferences cache = getMeasureCache();
        if (cache == null) {
            return new ArrayList<>();
        }

        List<MeasureSubmitBean> userAnswerList = new ArrayList<>();
        String userAnswer = cache.getString("cache_user_answer", "");
        if (userAnswer.length() == 0) {
            return new ArrayList<>();
        }

        try {
            JSONArray jsonArray = new JSONArray(userAnswer);
            for (int j = 0, size = jsonArray.length(); j < size; j++) {
                MeasureSubmitBean bean = new MeasureSubmitBean();
                JSONObject jsonObject = jsonArray.getJSONObject(j);

                bean.setId(jsonObject.getInt("id"));
                bean.setAnswer(jsonObject.getString("answer"));
                bean.setCategory(jsonObject.getInt("category"));
                bean.setDuration(jsonObject.getInt("duration"));
                bean.setIs_right(jsonObject.getInt("is_right"));
                bean.setSubjective(jsonObject.getBoolean("isSubjective"));
                bean.setUncertain(jsonObject.getBoolean("uncertain"));
                bean.setSurplusDuration(jsonObject.getInt("surplusDuration"));
                List<Integer> noteList = new ArrayList<>();
                JSONArray noteJsonArray = jsonObject.getJSONArray("note_ids");
                for (int k = 0, size1 = noteJsonArray.length(); k < size1; k++) {
                    noteList.add(noteJsonArray.getInt(k));
                }

                bean.setNote_ids(noteList);
                userAnswerList.add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return userAnswerList;
    }

    /**
     * With a null list the stored list is loaded. The position is an index into that list, which
     * is the question order minus one; an index out of range or a null entry leaves the store
     * unchanged.
     */
    public void saveSubmitUncertain(int position, boolean uncertain, List<MeasureSubmitBean> userAnswerCacheList) {
        if (userAnswerCacheList == null) {
            userAnswerCacheList = getUserAnswerCache();
        }
        if (userAnswerCacheList == null || position >= userAnswerCacheList.size() || position < 0) {
            return;
        }

        MeasureSubmitBean bean = userAnswerCacheList.get(position);
        if (bean == null) {
            return;
        }

        bean.setUncertain(uncertain);
        userAnswerCacheList.set(position, bean);
        // The whole list is rewritten, so passing a stale list overwrites changes made to the
        // store since it was loaded.
        saveUserAnswerCache(userAnswerCacheList);
    }

    /**
     * Same lookup and range rules as saveSubmitUncertain. The answer text is stored, and the
     * correctness flag becomes 0, 1 or 2.
     */
    public void saveSubmitAnswer(int position, String answer, boolean isRight,
                                 List<MeasureSubmitBean> userAnswerCacheList, boolean isHalfRight) {
        if (userAnswerCacheList == null) {
            userAnswerCacheList = getUserAnswerCache();
        }
        if (userAnswerCacheList == null || position >= userAnswerCacheList.size() || position < 0) {
            return;
        }

        MeasureSubmitBean bean = userAnswerCacheList.get(position);
        if (bean == null) {
            return;
        }

        bean.setAnswer(answer);
        int rightTemp = 0;
        if (isRight) {
            rightTemp = 1;
        }
        // Half right takes precedence: isRight true with isHalfRight true still stores 2.
        if (isHalfRight){
            rightTemp = 2;
        }
        bean.setIs_right(rightTemp);
        userAnswerCacheList.set(position, bean);

        saveUserAnswerCache(userAnswerCacheList);
    }

    /**
     * Returns without writing when context is null, although the store itself is reached without
     * it.
     */
    public static void saveCacheMockId(Context context, int mockId) {
        if (context == null) {
            return;
        }
        SharedPreferences mockCache = getMeasureCache();
        if (mockCache == null) {
            return;
        }
        SharedPreferences.Editor editor = mockCache.edit();
        editor.putInt("cache_mock_id", mockId);
        editor.apply();
    }

    /**
     * Returns 0 when nothing is stored, and the ordering methods treat 0 as "no cached paper".
     */
    protected int getCachePaperId() {
        SharedPreferences cache = getMeasureCache();
        if (cache == null) {
            return 0;
        }
        return cache.getInt("cache_paper_id", 0);
    }

    protected int getCacheMockId() {
        SharedPreferences cache = getMeasureCache();
        if (cache == null) {
            return 0;
        }
        return cache.getInt("cache_mock_id", 0);
    }

    /**
     * Returns the question list of the activity's adapter only when the context is a
     * MeasureActivity with an adapter set; otherwise a new empty list.
     */
    public List<MeasureQuestionBean> getAdapterQuestions() {
        List<MeasureQuestionBean> questions = new ArrayList<>();
        if (mContext instanceof MeasureActivity) {
            MeasureAdapter adapter = ((MeasureActivity) mContext).mAdapter;
            if (adapter != null) {
                questions = adapter.getQuestions();
            }
        }
        return questions;
    }

    /**
     * Always returns a new empty list.
     */
    public List<QuestionNewBean> getMockAdapterQuestions() {
        List<QuestionNewBean> questions = new ArrayList<>();
        return questions;
    }


    /**
     * Returns the total carried by the first non-null question that is not a description row. The
     * ordering methods give every numbered question the same total, so one is enough.
     */
    public int getQuestionAllNum(List<MeasureQuestionBean> questions) {
        if (questions == null || questions.size() == 0) {
            return 0;
        } else {
            for (MeasureQuestionBean question : questions) {
                if (question == null) {
                    continue;
                }
                if (question.isYgDesc()) {
                    continue;
                }
                return question.getYgQuestionAmount();
            }
            return 0;
        }
    }

    /**
     * Returns 0 both before any height is saved and for unknown ids, so a stored height of 0
     * cannot be told apart from a missing one.
     */
    public int getFinalHeightById(int id) {
        if (mFinalHeightMap == null) {
            return 0;
        }
        return mFinalHeightMap.get(id); // 当id不存在时，get(id)会返回0
    }

    public void saveFinalHeight(int id, int height) {
        if (mFinalHeightMap == null) {
            mFinalHeightMap = new SparseIntArray();
        }
        mFinalHeightMap.put(id, height);
    }

    //获取当前位置对应的tab下标
    public int getTabPositionScrollTo(List<MeasureTabBean> mTabs, int adapterPosition) {
        if (mTabs == null) {
            return 0;
        } else {
            int tabPosition = 0;
            for (int i = 0, length = mTabs.size(); i < length; i++) {
                MeasureTabBean tab = mTabs.get(i);
                if (tab == null) {
                    continue;
                }
                if (adapterPosition >= tab.getPosition()) {
                    tabPosition = i;
                }
            }
            return tabPosition;
        }
    }

    /**
     * Any exception from the read, such as a value stored under this key with a different type,
     * gives false.
     */
    protected boolean getCacheRedo(SharedPreferences sp) {
        if (sp == null) {
            return false;
        } else {
            try {
                return sp.getBoolean("cache_redo", false);
            } catch (Exception e) {
                return false;
            }
        }
    }

    /**
     * Adds the "duration" of every object in an array shaped like the stored answers. If parsing
     * fails, the sum gathered up to that point is returned.
     */
    protected int countDuration(String answerJson) {
        int totalDuration = 0;
        try {
            JSONArray jsonArray = new JSONArray(answerJson);
            for (int j = 0, size = jsonArray.length(); j < size; j++) {
                JSONObject jsonObject = jsonArray.getJSONObject(j);
                int duration = jsonObject.getInt("duration");
                totalDuration += duration;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return totalDuration;
    }

    /**
     * Institution papers count as mock papers here; a null type gives false because the literal is
     * the receiver.
     */
    protected boolean isMockType(String paperType) {
        return "mock".equals(paperType) || "institution".equals(paperType);
    }

    public boolean isEvaluateType(String paperType) {
        return "evaluate".equals(paperType);
    }

    public boolean isInstitutionMock(String paperType) {
        return "institution".equals(paperType);
    }

    /**
     * The popup is built on the first call only, so the activity and anchor passed later are used
     * only for showing it. The radio buttons are set from the current night-mode state on every
     * show.
     */
    protected void showOtherIconPop(AppCompatActivity activity, View iconOther) {
        if (mMeasureStylePop == null) {
            initMeasureStylePop(activity, iconOther);
        }

        if (NightModeManager.isNightMode(activity)) {
            mDaytimeModeRb.setChecked(false);
            mNightModeRb.setChecked(true);
        } else {
            mDaytimeModeRb.setChecked(true);
            mNightModeRb.setChecked(false);
        }

        mMeasureStylePop.showAsDropDown(iconOther, 120, 12);
    }

    /**
     * Must run before showOtherIconPop reads the radio button fields, which it ensures by calling
     * this when the popup is still null.
     */
    protected void initMeasureStylePop(AppCompatActivity activity, final View iconOther) {
        mMeasureStylePop = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        View popView = LayoutInflater.from(activity).inflate(R.layout.measure_other_pop, null);
        mMeasureStylePop.setContentView(popView);
        mMeasureStylePop.setOutsideTouchable(true);
        mMeasureStylePop.setTouchable(true);

        // 设置弹出窗体的背景
        mMeasureStylePop.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));

        mDaytimeModeRb = popView.findViewById(R.id.daytime);
        mNightModeRb = popView.findViewById(R.id.night);
        View line = popView.findViewById(R.id.text_size_line);
        mtextSizeLl = popView.findViewById(R.id.text_size_ll);
        mFeedbackLl = popView.findViewById(R.id.feedback_ll);

        // In MeasureActivity the feedback row and the text-size divider are hidden.
        if (activity instanceof MeasureActivity) {
            mFeedbackLl.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
    }
}
