-- The dictionary in the new spelling agreement (pt_PT_posao.db). WORD rules use RhymeCode's
-- letters, VERB rules LetterIndex's; each SFX condition is a literal ending or a SuffixCondition.
PRAGMA user_version = 2;
CREATE TABLE SFX (code TEXT, removeLetters TEXT, addLetters TEXT, condition TEXT);
CREATE TABLE WORD (name TEXT, rules TEXT);
CREATE TABLE VERB (name TEXT, rules TEXT);
INSERT INTO SFX VALUES
  ('s', '0', 's', '[aeiouéê]'),
  ('e', '0', 'es', '[rnzx]'),
  ('a', 'a', 'ão', '[^içg]a'),
  ('z', 'o', 'inho', '[^cçg]o'),
  ('z', 'a', 'inha', '[^içg]a'),
  ('N', 'ar', 'a', 'ar'),
  ('D', 'ar', 'ador', 'ar'),
  ('W', 'ar', 'ação', '[^cgç]ar'),
  ('B', 'ar', 'ei', 'ar');
INSERT INTO WORD VALUES
  ('amor', 'e'), ('flor', 'e'), ('dor', 'e'), ('calor', 'e'), ('cor', 'e'), ('ator', 'e'),
  ('cantor', 'e'), ('professor', 'e'), ('sabor', 'e'), ('mar', 'e'), ('luz', 'e'), ('paz', 'e'),
  ('casa', 'sza'), ('brasa', 's'), ('rasa', 's'), ('asa', 's'), ('porta', 'sa'), ('caixa', 'sa'),
  ('rosa', 'sz'), ('massa', 's'), ('praça', 's'), ('graça', 's'), ('taça', 's'), ('moça', 's'),
  ('gato', 'sz'), ('beijo', 'sz'), ('céu', 's'), ('canção', ''), ('coração', ''), ('mão', 's'),
  ('pão', ''), ('razão', ''), ('leão', ''), ('nação', ''), ('lição', ''), ('ação', ''),
  ('direção', ''), ('aspeto', 's'), ('direto', 's'), ('correto', 's'), ('objeto', 's'),
  ('projeto', 's'), ('arquiteto', 's'), ('alfabeto', 's'), ('completo', 's'), ('secreto', 's'),
  ('ótimo', 's');
INSERT INTO VERB VALUES
  ('cantar', 'NDB'), ('amar', 'NDB'), ('falar', 'NDB'), ('sonhar', 'NDB'), ('jogar', 'NDB'),
  ('nadar', 'NDB'), ('casar', 'NB'), ('atrasar', 'NB'), ('criar', 'WB'), ('formar', 'WDB'),
  ('votar', 'WB'), ('adotar', 'WB');
