package com.raldara.railway.engine;

import android.content.Context;

import com.raldara.railway.bean.StaffWorks.FilmCategory;

import java.util.List;

public interface IFilmEngine {

	/**
	 * Returns the film categories for the given key.
	 */
	List<FilmCategory> getFilmData(Context context,int key);

}
