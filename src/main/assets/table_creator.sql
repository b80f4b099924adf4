CREATE TABLE items (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    weight REAL,
    body_fat REAL,
    comment TEXT,
    image_url TEXT,
    created_at TEXT
);
CREATE TABLE goals (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    weight REAL,
    created_at TEXT,
    completion_date TEXT
);
CREATE TABLE users (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    birth_date TEXT,
    height REAL,
    weight REAL,
    gender INTEGER,
    activity_level INTEGER DEFAULT 1,
    neck REAL,
    waist REAL,
    hip REAL,
    created_at TEXT,
    mass_unit INTEGER,
    length_unit INTEGER
);
CREATE TABLE notifications (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    created_at TEXT,
    time_type INTEGER
);
