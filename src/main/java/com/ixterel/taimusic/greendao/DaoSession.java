/*
 * Builds one session's AudioDao from the master's shared config and registers it under
 * Audio.class, so session calls that take an Audio reach this DAO.
 */
package com.ixterel.taimusic.greendao;

import com.ixterel.taimusic.entity.Audio;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds the AudioDao of one session over the database.
 */
public class DaoSession extends AbstractDaoSession {

    private final AudioDao audioDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloned so the identity scope set next belongs to this session alone. get returns null,
        // and this line throws, if DaoMaster had not registered AudioDao.
        DaoConfig audioDaoConfig = daoConfigMap.get(AudioDao.class).clone();
        audioDaoConfig.initIdentityScope(type);
        audioDao = new AudioDao(audioDaoConfig, this);
        registerDao(Audio.class, audioDao);
    }

    public AudioDao getAudioDao() {
        return audioDao;
    }
}
